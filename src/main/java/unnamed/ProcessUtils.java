/*
 * Passes process queries on to SystemUtils: whether this is the main process, and the current
 * process name.
 */
package unnamed;

import android.content.Context;

/**
 * 进程：SystemUtils 的进程方法。
 */
public final class ProcessUtils {

    private ProcessUtils() {
    }

    public static boolean isMainProcess(Context context) {
        return SystemUtils.isMainProcess(context);
    }

    public static String getProcessName(Context context) {
        return SystemUtils.getCurrentProcessName(context);
    }
}
