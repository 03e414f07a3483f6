/*
 * Starts ARouter without a class scan, so the order of steps matters. onCreate checks which
 * generated route-table classes exist and writes their names into ARouter's SharedPreferences
 * cache. It then marks the app version as seen and calls ARouter.init, which reads that cache.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;
import com.alibaba.android.arouter.utils.PackageUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 路由：ARouter。
 * ARouter 平时扫描 dex 找编译期生成的路由表（或由 arouter-register 插件在构建时写入）；这里不扫描，
 * 而是把生成的路由表类名（本应用的和 arouter-api 自带的）写入 ARouter 自己的路由表缓存，
 * 并标记当前版本已缓存，ARouter.init 便从缓存加载它们。
 */
public final class RouterModule extends AppModule {

    /**
     * The common class-name prefix of the generated tables, built from ARouter's constants. Each
     * entry in TABLES adds a table kind and a module name.
     */
    private static final String ROUTES = Consts.ROUTE_ROOT_PAKCAGE + Consts.DOT + Consts.SDK_NAME + Consts.SEPARATOR;

    /** 生成的路由表：本应用（模块名 app）的和 arouter-api 的 */
    private static final String[] TABLES = {
            ROUTES + Consts.SUFFIX_ROOT + Consts.SEPARATOR + "app",
            ROUTES + Consts.SUFFIX_PROVIDERS + Consts.SEPARATOR + "app",
            ROUTES + Consts.SUFFIX_INTERCEPTORS + Consts.SEPARATOR + "app",
            ROUTES + Consts.SUFFIX_ROOT + Consts.SEPARATOR + "arouterapi",
            ROUTES + Consts.SUFFIX_PROVIDERS + Consts.SEPARATOR + "arouterapi",
    };

    public RouterModule() {
        super(0);
    }

    @Override
    public void onCreate(Application application) {
        // Uses a set because ARouter keeps the cache as a string set. If no table class exists, an
        // empty set is written.
        Set<String> tables = new HashSet<>();
        for (String table : TABLES) {
            // 没有对应注解的表不会生成（例如没有拦截器时）
            if (exists(table)) {
                tables.add(table);
            }
        }
        // commit writes synchronously, so the cache is on disk before ARouter.init reads it.
        application.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE)
                .edit().putStringSet(Consts.AROUTER_SP_KEY_MAP, tables).commit();
        // Recording the current version keeps init from treating the app as newly updated.
        if (PackageUtils.isNewVersion(application)) {
            PackageUtils.updateVersion(application);
        }
        ARouter.init(application);
    }

    private static boolean exists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
