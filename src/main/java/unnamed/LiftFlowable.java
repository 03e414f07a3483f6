/*
 * Applies a FlowableOperator each time a subscriber arrives. The operator wraps the downstream
 * Subscriber in one that accepts T, and that wrapper is subscribed to the source. Errors other
 * than NullPointerException go to RxJavaPlugins.onError and are then rethrown wrapped in a
 * NullPointerException, the only exception this subscribe path lets escape.
 */
package unnamed;

import org.reactivestreams.Subscriber;

import io.reactivex.Flowable;
import io.reactivex.FlowableOperator;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

public final class LiftFlowable<R, T> extends FlowableSource<T, R> {
    public final FlowableOperator<? extends R, ? super T> operator;

    public LiftFlowable(Flowable<T> source, FlowableOperator<? extends R, ? super T> operator) {
        super(source);
        this.operator = operator;
    }

    @Override
    public void subscribeActual(Subscriber<? super R> subscriber) {
        try {
            Subscriber<? super T> upstreamSubscriber = this.operator.apply(subscriber);
            if (upstreamSubscriber == null) {
                throw new NullPointerException("Operator " + this.operator + " returned a null Subscriber");
            }

            this.source.subscribe(upstreamSubscriber);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            // Fatal errors are rethrown at once by throwIfFatal, before any reporting.
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(e);
            throw npe;
        }
    }
}
