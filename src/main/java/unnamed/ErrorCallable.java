package unnamed;

import java.util.concurrent.Callable;

/**
 * Subscribing always ends in onError; the throwable comes from the Callable, or is whatever the
 * Callable threw while producing it.
 */
public final class ErrorCallable<T> extends BaseObservable<T> {//订阅后立即向观察者发送由 Callable 提供的错误
    public final Callable<? extends Throwable> source;

    public ErrorCallable(Callable<? extends Throwable> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(EventObserver<? super T> observer) {

        // onSubscribe must come before onError so the observer holds a Disposable before any
        // terminal event.
        observer.onSubscribe(DisposableFactory.empty());//先向观察者发送一个空的 Disposable

        Throwable throwable;

        try {
            throwable = NullChecks.requireNonNull(source.call(), "Callable returned null throwable. Null values are generally not allowed in 2.x operators and sources.");
        } catch (Throwable e) {
            throwable = e;
            // A throwing or null-returning Callable is reported here and then still delivered to
            // the observer below.
            ErrorHandler.handle(throwable);
        }

        observer.onError(throwable);

    }
}
