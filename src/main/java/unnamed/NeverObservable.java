package unnamed;

/**
 * Shared singleton that subscribes observers but never emits, completes or errors.
 */
public final class NeverObservable extends BaseObservable<Object> {
    public static final NeverObservable INSTANCE = new NeverObservable();

    @Override
    public void subscribeActual(EventObserver<? super Object> observer) {
        // Only onSubscribe is ever called, with NoOpDisposable.NEVER.
        observer.onSubscribe(NoOpDisposable.NEVER);
    }
}
