package unnamed;

import io.reactivex.Flowable;
import io.reactivex.internal.functions.ObjectHelper;

/**
 * A Flowable that has an upstream Flowable (RxJava keeps its own such base package-private).
 */
public abstract class FlowableSource<T, R> extends Flowable<R> {
    protected final Flowable<T> source;

    FlowableSource(Flowable<T> source) {
        this.source = ObjectHelper.requireNonNull(source, "source is null");
    }
}
