/*
 * Starts app modules in the order they were added, passing each the application instance, and
 * holds a service class for other code to read. addModule and setServiceClass return the manager
 * so calls can be chained.
 */
package unnamed;

import com.beldavio.base.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 按添加顺序启动模块（MainModuleInit.onInitAhead 中配置）。
 */
public final class ModuleManager {

    private static final ModuleManager INSTANCE = new ModuleManager();

    private final List<AppModule> modules = new ArrayList<>();

    private Class<?> serviceClass;

    private ModuleManager() {
    }

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    public ModuleManager addModule(AppModule module) {
        modules.add(module);
        return this;
    }

    /** 服务配置类（ServiceConfig） */
    public ModuleManager setServiceClass(Class<?> serviceClass) {
        this.serviceClass = serviceClass;
        return this;
    }

    public Class<?> getServiceClass() {
        return serviceClass;
    }

    /** 依次启动已添加的模块，启动过的模块移出列表 */
    public void start() {
        // Copying and then clearing means a module added during another module's onCreate waits
        // for a later start, and calling start again does not rerun modules that already started.
        List<AppModule> toStart = new ArrayList<>(modules);
        modules.clear();
        for (AppModule module : toStart) {
            module.onCreate(BaseApplication.getInstance());
        }
    }
}
