package unnamed;

public final class LiftFlowable<R, T> extends FlowableSource<T, R> {
    public final SubscriberOperator<? extends R, ? super T> operator;

    public LiftFlowable(UpstreamPublisher<T> source, SubscriberOperator<? extends R, ? super T> operator) {
        super(source);
        this.operator = operator;
    }

    /**
     * The operator wraps the downstream subscriber into the one that is subscribed upstream.
     */
    @Override
    public void subscribeActual(DownstreamSubscriber<? super R> subscriber) {
        try {
            DownstreamSubscriber<? super T> upstreamSubscriber = this.operator.apply(subscriber);
            if (upstreamSubscriber == null) {
                throw new NullPointerException("Operator " + this.operator + " returned a null Subscriber");
            }

            this.source.subscribe(upstreamSubscriber);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            ErrorChecks.throwIfFatal(e);
            ErrorReporter.onError(e);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(e);
            throw npe;
        }
    }
}
