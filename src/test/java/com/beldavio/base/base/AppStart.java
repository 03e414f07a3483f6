package com.beldavio.base.base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;


/** The app as Robolectric started it (BaseApplication from the manifest), for the start-up tests. */
public final class AppStart {

    private AppStart() {
    }

    /** ARouter keeps its first Application across tests in one JVM; it is pointed at this test's Application. */
    public static Application started() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // an undeclared page fails to start, as on a device
        shadowOf(app).checkActivities(true);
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

    /** A route that no table holds is given a stand-in, so the route can be followed. */
    public static void standInRoute(String path, RouteType type, Class<?> standIn) {
        if (type == RouteType.ACTIVITY) { // declared, as the manifest declares the app's own pages
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(app, standIn));
        }
        if (routeTarget(path) != null) {
            return;
        }
        String group = path.split("/")[1];
        ARouter.getInstance().addRouteGroup(atlas ->
                atlas.put(path, RouteMeta.build(type, standIn, path, group, -1, Integer.MIN_VALUE)));
    }

    /**
     * Declares a system page that Robolectric lacks (dialer, gallery, camera, settings, installer, permission prompt),
     * so that intents like this one (its action, package, data scheme and type) resolve as on a device.
     */
    public static void systemPage(Intent like) throws IntentFilter.MalformedMimeTypeException {
        String pkg = like.getPackage() != null ? like.getPackage() : "android.system.pages";
        ComponentName page = new ComponentName(pkg, like.getAction());
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(page);
        IntentFilter filter = new IntentFilter(like.getAction());
        filter.addCategory(Intent.CATEGORY_DEFAULT); // startActivity resolves default pages only
        if (like.getScheme() != null) filter.addDataScheme(like.getScheme());
        if (like.getType() != null) filter.addDataType(like.getType());
        packages.addIntentFilterForActivity(page, filter);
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
