package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * 线程切换：post 把任务交给主线程执行（例如在路由拦截器的线程里弹窗）。
 */
public final class ThreadPool {

    private static Handler mainHandler;

    private ThreadPool() {
    }

    /** 准备主线程 Handler（重复调用无影响） */
    public static synchronized void init() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    /** 在主线程执行 */
    public static void post(Runnable runnable) {
        init();
        mainHandler.post(runnable);
    }
}
