package unnamed

import android.app.Activity

/**
 * 启动时的安装包检查：上次下载的安装包（已装上或已放弃）不再需要，删掉
 */
object AppUpdateChecker {

    @JvmStatic
    fun check(activity: Activity) {
        if (InstallConfig.getInstance().apkUrl == null) {
            ApkInstaller.apkFile(activity).delete()
        }
    }
}
