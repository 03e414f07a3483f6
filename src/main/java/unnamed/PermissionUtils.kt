/*
 * Checks and requests runtime permissions through EasyPermissions, spreading the vararg permission
 * names into its calls.
 */
package unnamed

import android.app.Activity
import android.content.Context
import pub.devrel.easypermissions.EasyPermissions

/**
 * 运行时权限（EasyPermissions）。
 */
object PermissionUtils {

    fun hasPermission(context: Context, vararg permissions: String): Boolean =
        EasyPermissions.hasPermissions(context, *permissions)

    /** 以 rationale 说明请求权限，结果回到 requestCode 对应的 AfterPermissionGranted 方法 */
    fun requestPermission(activity: Activity, rationale: String, requestCode: Int, vararg permissions: String) {
        // requestCode must match the handler that receives the result.
        EasyPermissions.requestPermissions(activity, rationale, requestCode, *permissions)
    }
}
