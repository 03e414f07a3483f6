/*
 * Keeps the version-name lookup and the address of a new install package in one shared instance.
 * getInstance, instance and the nested InstallConfigEntry all return the same INSTANCE, so an
 * apkUrl set through one name is read through any of the others.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 安装信息：当前版本名，以及要安装的新版安装包地址（InstallConfig.InstallConfigEntry 是同一个对象）。
 */
public class InstallConfig {

    private static final InstallConfig INSTANCE = new InstallConfig();

    private String apkUrl;

    InstallConfig() {
    }

    public static InstallConfig getInstance() {
        return INSTANCE;
    }

    public static InstallConfig instance() {
        return INSTANCE;
    }

    /** 当前版本名；取不到时为空串 */
    public String getVersionName(Context context) {
        try {
            // Flags 0 ask for basic package info. A missing package and a null versionName both
            // give an empty string.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String versionName(Context context) {
        return getVersionName(context);
    }

    /** 新版安装包地址 */
    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    /**
     * Returns the same apkUrl field as getApkUrl, which is null until setApkUrl is called.
     */
    public String getInstallConfig() {
        return apkUrl;
    }

    /** InstallConfig 的另一个名字 */
    public static final class InstallConfigEntry {
        private InstallConfigEntry() {
        }

        public static InstallConfig getInstance() {
            return INSTANCE;
        }

        public static InstallConfig instance() {
            return INSTANCE;
        }
    }
}
