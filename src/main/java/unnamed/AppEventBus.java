package unnamed;

/**
 * Java 代码使用的事件总线名字：就是 RxBus（AppEventBus.getInstance() 返回同一个总线）。
 */
public final class AppEventBus extends RxBus {
    private AppEventBus() {
    }
}
