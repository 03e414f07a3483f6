/*
 * A module whose onCreate does nothing, since the HTTP client is set up before the modules start.
 */
package unnamed;

import android.app.Application;

/**
 * 网络：HTTP 客户端由 MainModuleInit 在启动模块前配置好，这里没有别的要做。
 */
public final class NetworkModule extends AppModule {

    public NetworkModule(int level) {
        super(level);
    }

    @Override
    public void onCreate(Application application) {
    }
}
