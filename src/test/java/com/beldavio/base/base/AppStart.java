package com.beldavio.base.base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

import unnamed.DatabaseModule;
import unnamed.ImageModule;
import unnamed.ModuleManager;
import unnamed.NetworkModule;
import unnamed.RouterModule;
import unnamed.ServiceConfig;
import unnamed.ThemeModule;

/** The app as Robolectric started it (BaseApplication from the manifest), for the start-up tests. */
public final class AppStart {

    private AppStart() {
    }

    public static boolean exists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Before the network issue lands MainModuleInit is not built, so the modules it starts are started
     * here in its order. ARouter keeps its first Application across tests in one JVM; it is pointed at
     * this test's Application.
     */
    public static Application started() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (!exists("com.beldavio.main.init.MainModuleInit")) {
            ModuleManager.getInstance()
                    .addModule(new RouterModule())
                    .addModule(new NetworkModule(2))
                    .addModule(new DatabaseModule(2))
                    .addModule(new ImageModule(2))
                    .addModule(new ThemeModule(2))
                    .setServiceClass(ServiceConfig.class)
                    .start();
        }
        setStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app);
        setStatic(LogisticsCenter.class, "mContext", app);
        // FileProvider keeps the roots it found first for the JVM; each test's files live elsewhere
        Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        return app;
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** The class ARouter opens for the path, or null when no table holds it. */
    public static Class<?> routeTarget(String path) {
        Postcard postcard = ARouter.getInstance().build(path);
        try {
            LogisticsCenter.completion(postcard);
            return postcard.getDestination();
        } catch (NoRouteFoundException e) {
            return null;
        }
    }

    /** A route of another issue that is not built yet is given a stand-in, so the route can be followed. */
    public static void standInRoute(String path, RouteType type, Class<?> standIn) {
        if (routeTarget(path) != null) {
            return;
        }
        String group = path.split("/")[1];
        ARouter.getInstance().addRouteGroup(atlas ->
                atlas.put(path, RouteMeta.build(type, standIn, path, group, -1, Integer.MIN_VALUE)));
    }

    /** Runs the main looper (and waits for ARouter's interceptor thread) until an activity is started. */
    public static Intent nextStartedActivity(Context app) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf((Application) app).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(20);
        }
        return null;
    }
}
