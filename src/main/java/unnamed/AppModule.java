package unnamed;

import android.app.Application;

/**
 * ModuleManager 启动的一个模块。
 */
public abstract class AppModule {

    /** 启动级别（MainModuleInit 给出） */
    protected final int level;

    protected AppModule(int level) {
        this.level = level;
    }

    /** 在 ModuleManager.start 时按添加顺序调用 */
    public abstract void onCreate(Application application);
}
