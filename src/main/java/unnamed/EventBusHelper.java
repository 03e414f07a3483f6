/*
 * Non-instantiable holder of the Event contract, in which every event carries an int tag.
 */
package unnamed;

/**
 * 事件总线上的事件约定。
 */
public final class EventBusHelper {

    private EventBusHelper() {
    }

    /** 总线上的事件 */
    public interface Event {
        int getTag();
    }
}
