package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程池：execute / post 把任务放到后台线程执行
 */
public final class ThreadPool {

    private static final ThreadPool INSTANCE = new ThreadPool();
    private static ExecutorService executor;

    private ThreadPool() {
    }

    public static ThreadPool getInstance() {
        init();
        return INSTANCE;
    }

    public static synchronized void init() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
    }

    public static void execute(Runnable runnable) {
        init();
        executor.execute(runnable);
    }

    public static void post(Runnable runnable) {
        execute(runnable);
    }
}
