/*
 * One shared event bus. post pushes an event into a serialized PublishSubject, and toObservable
 * filters the stream by type, so subscribers get only events posted after they subscribe.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 应用唯一的事件总线（RxJava）。RxBus、EventBus、AppEventBus、EventBusUtils 都是它：
 * post 发出的事件送达所有名字下 toObservable/ofType 的订阅者。
 * 订阅由订阅方持有的 Disposable 解除。
 */
public class RxBus {

    private static final RxBus DEFAULT = new RxBus();

    /**
     * toSerialized lets post be called from several threads without overlapping onNext calls.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    protected RxBus() {
    }

    public static RxBus getInstance() {
        return DEFAULT;
    }

    public static RxBus getDefault() {
        return DEFAULT;
    }

    /** 发出事件 */
    public void post(Object event) {
        bus.onNext(event);
    }

    /** 之后发出的该类型事件 */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType also passes on instances of subclasses of eventType.
        return bus.ofType(eventType);
    }

    public <T> Observable<T> ofType(Class<T> eventType) {
        return toObservable(eventType);
    }

    /**
     * 页面销毁时调用。总线不按订阅方登记订阅（订阅方自己持有并解除 Disposable），
     * 所以这里没有要释放的东西。
     */
    public static void unregister(Object subscriber) {
    }
}
