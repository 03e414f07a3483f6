/*
 * Lets callers run work on a background thread with execute or on the main thread with post. Both
 * static fields are created together and lazily by the synchronized init, and getInstance, execute
 * and post each call init first, so no setup call is needed before use.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程切换：execute 把任务放到后台线程，post 把任务交给主线程执行（例如在路由拦截器的线程里弹窗）。
 */
public final class ThreadPool {

    private static final ThreadPool INSTANCE = new ThreadPool();
    private static Handler mainHandler;
    private static ExecutorService executor;

    private ThreadPool() {
    }

    public static ThreadPool getInstance() {
        init();
        return INSTANCE;
    }

    /** 准备主线程 Handler 与后台线程池（重复调用无影响） */
    public static synchronized void init() {
        // Only mainHandler is tested, but both fields are set in the same block, so a non-null
        // handler means the executor exists too.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
            // A cached pool makes threads as needed and reuses idle ones, so tasks do not wait
            // behind each other.
            executor = Executors.newCachedThreadPool();
        }
    }

    /** 在后台线程执行 */
    public static void execute(Runnable runnable) {
        init();
        executor.execute(runnable);
    }

    /** 在主线程执行 */
    public static void post(Runnable runnable) {
        init();
        mainHandler.post(runnable);
    }
}
