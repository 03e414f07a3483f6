/*
 * Supplies one shared Observable whose subscribers get no items, error or completion, so they wait
 * until they dispose it themselves.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class NeverObservable extends Observable<Object> {
    public static final NeverObservable INSTANCE = new NeverObservable();

    @Override
    public void subscribeActual(Observer<? super Object> observer) {
        // Only onSubscribe is ever called, with EmptyDisposable.NEVER.
        observer.onSubscribe(EmptyDisposable.NEVER);
    }
}
