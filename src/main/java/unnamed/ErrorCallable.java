package unnamed;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposables;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;

/**
 * Subscribing always ends in onError; the throwable comes from the Callable, or is whatever the
 * Callable threw while producing it.
 */
public final class ErrorCallable<T> extends Observable<T> {//订阅后立即向观察者发送由 Callable 提供的错误
    public final Callable<? extends Throwable> source;

    public ErrorCallable(Callable<? extends Throwable> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {

        // onSubscribe must come before onError so the observer holds a Disposable before any
        // terminal event.
        observer.onSubscribe(Disposables.empty());//先向观察者发送一个空的 Disposable

        Throwable throwable;

        try {
            throwable = ObjectHelper.requireNonNull(source.call(), "Callable returned null throwable. Null values are generally not allowed in 2.x operators and sources.");
        } catch (Throwable e) {
            throwable = e;
            // A fatal error is rethrown here; any other throwable from a throwing or null-returning
            // Callable is delivered to the observer below.
            Exceptions.throwIfFatal(throwable);
        }

        observer.onError(throwable);

    }
}
