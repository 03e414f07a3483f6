package unnamed;

import android.app.Application;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * 启动时最先的初始化：日志（Logger 的输出）。
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    public static void init(Application application) {
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
    }
}
