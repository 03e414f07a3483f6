/*
 * On process start it keeps the instance for the static getters, initializes MMKV and activity
 * tracking, creates the module initializers that exist on the classpath in array order, and runs
 * their early hooks. The consent-gated hooks run right away when the stored flag shows earlier
 * consent; otherwise they run when initAfterAuthorization is called.
 */
package com.beldavio.base.base;

import android.app.Application;
import android.content.Context;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLifecycle;
import unnamed.KvStore;
import unnamed.ModuleInit;

/**
 * 应用入口：保存应用实例，维护 Activity 栈，按类名创建各模块的初始化类并调用它们的钩子。
 */
public class BaseApplication extends Application {

    /** 各模块的初始化类；缺少的类跳过 */
    private static final String[] MODULE_INITS = {
            "com.beldavio.main.init.MainModuleInit",
            "com.beldavio.login.init.LoginModuleInit",
            "com.beldavio.mine.init.MineModuleInit",
            "com.beldavio.jpush.init.JPushModuleInit",
    };

    /**
     * Null until onCreate runs; all three static getters return this same object.
     */
    private static BaseApplication instance;

    private final List<ModuleInit> moduleInits = new ArrayList<>();

    /**
     * Makes the second phase run at most once per process, whether it is triggered from onCreate
     * or later.
     */
    private boolean initializedAfterAuthorization;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MMKV.initialize(this);
        ActivityLifecycle.init(this);
        for (String className : MODULE_INITS) {
            ModuleInit moduleInit = createModuleInit(className);
            if (moduleInit != null) {
                moduleInits.add(moduleInit);
            }
        }
        for (ModuleInit moduleInit : moduleInits) {
            moduleInit.onInitAhead(this);
        }
        // 已同意过隐私政策（登录页同意时写入 firstOpen=false）
        if (!KvStore.getInstance().getMmkv().decodeBool("firstOpen", true)) {
            initAfterAuthorization();
        }
    }

    /** 同意隐私政策后运行各模块的 onInitAfterAuthorization，只运行一次 */
    public void initAfterAuthorization() {
        if (initializedAfterAuthorization) {
            return;
        }
        initializedAfterAuthorization = true;
        for (ModuleInit moduleInit : moduleInits) {
            moduleInit.onInitAfterAuthorization(this);
        }
    }

    /**
     * A missing class gives null and is skipped; a class that is present but lacks a public no-arg
     * constructor, or whose constructor throws, fails onCreate with IllegalStateException.
     */
    private static ModuleInit createModuleInit(String className) {
        try {
            return (ModuleInit) Class.forName(className).getConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + className, e);
        }
    }
}
