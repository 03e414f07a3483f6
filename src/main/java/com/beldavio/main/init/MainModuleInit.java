/*
 * Sets up the main module at application start through four ModuleInit hooks, each returning
 * false. onInitAhead works only in the main process. It initializes the app and the HTTP client,
 * configures the client's base URL, timeouts, retries, common headers, cookie jar and cache mode,
 * starts a chain of modules and initializes the utility library. onInitAfterAuthorization starts
 * Bugly crash reporting, again only in the main process; signOut and onInitLow do nothing.
 */
package com.beldavio.main.init;

import com.blankj.utilcode.util.Utils;
import com.beldavio.base.base.BaseApplication;
import com.beldavio.network.cache.model.CacheMode;
import com.beldavio.network.model.HttpHeaders;
import com.beldavio.network.model.HttpParams;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;

import unnamed.AppInitializer;
import unnamed.DefaultCallback;
import unnamed.DefaultCookieJar;
import unnamed.HttpClient;
import unnamed.InstallConfig;
import unnamed.ModuleInit;
import unnamed.ModuleManager;
import unnamed.ProcessUtils;
import unnamed.RouterModule;
import unnamed.NetworkModule;
import unnamed.DatabaseModule;
import unnamed.ImageModule;
import unnamed.ServiceConfig;
import unnamed.ThemeModule;

public class MainModuleInit implements ModuleInit {

    @Override
    public boolean onInitAhead(BaseApplication application) {
        if (ProcessUtils.isMainProcess(application)) {
            AppInitializer.init(application);
            // init is called before every getInstance call in this method.
            HttpClient.init(application);
            HttpClient.getInstance()
                    .setOption("PRETTY_LOGGER", true);
            //公共头和公共参数
            HttpParams httpParams = new HttpParams();
            HttpHeaders httpHeaders = new HttpHeaders();
            // Every request gets two headers: the installed version name under app_version, and a
            // fixed platformType value. The HttpParams passed as common params is left empty.
            httpHeaders.put("app_version", InstallConfig.InstallConfigEntry.getInstance().getVersionName(BaseApplication.getAppContext()));
            httpHeaders.put("platformType", "Android");
            // Each timeout is 60 * 1000L, which is 60000 as a long, and the retry count is set to
            // 0.
            HttpClient.getInstance().setBaseUrl("https://api.server.example/").
                    setReadTimeout(60 * 1000L).
                    setWriteTimeout(60 * 1000L).
                    setConnectTimeout(60 * 1000L).
                    setRetryCount(0).
                    setCommonHeaders(httpHeaders).
                    setCookieJar(new DefaultCookieJar()).
                    setCacheMode(CacheMode.NO_CACHE).
                    setCommonParams(httpParams).
                    setCallback(new DefaultCallback());

            // Modules are added in the order shown, and start is called only after the service
            // class is set.
            ModuleManager.getInstance()
                    .addModule(new RouterModule())
                    .addModule(new NetworkModule(2))
                    .addModule(new DatabaseModule(2))
                    .addModule(new ImageModule(2))
                    .addModule(new ThemeModule(2))
                    .setServiceClass(ServiceConfig.class)
                    .start();
            /*Utils函数初始化 */
            Utils.init(application);

            Logger.i("main组件初始化完成 -- onInitAhead");
        }
        return false;
    }

    /**
     * 授权后初始化
     */
    @Override
    public boolean onInitAfterAuthorization(BaseApplication application) {
        /*bugly*/
        initBugly(application);
        return false;
    }

    @Override
    public boolean signOut(BaseApplication application) {
        return false;
    }

    private void initRefreshStyle() {
    }

    @Override
    public boolean onInitLow(BaseApplication application) {
        return false;
    }

    /*bugly*/
    private void initBugly(BaseApplication application) {
        if (ProcessUtils.isMainProcess(application)) {
            //多进程初始化
            // 获取当前包名
            String packageName = application.getPackageName();
            // 获取当前进程名
            String processName = ProcessUtils.getProcessName(application);
            // 设置是否为上报进程
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(application);
            // True when the process name can't be read or equals the package name. A process whose
            // name adds a suffix after the package name is therefore not the upload process.
            strategy.setUploadProcess(processName == null || processName.equals(packageName));
            // 初始化Bugly
            CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", false, strategy);
            Logger.e("Bugly初始化完成");
        }
    }
}
