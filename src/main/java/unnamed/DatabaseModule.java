package unnamed;

import android.app.Application;

/**
 * 存储：应用只用键值存储 KvStore，它的 MMKV 由 BaseApplication 在模块之前初始化，这里没有别的要做。
 */
public final class DatabaseModule extends AppModule {

    public DatabaseModule(int level) {
        super(level);
    }

    @Override
    public void onCreate(Application application) {
    }
}
