/*
 * Gates photo-picking and camera features behind runtime storage and camera permissions using
 * EasyPermissions. Each judge method checks its permissions right away and returns true when all
 * are held. Otherwise it shows an explanation dialog whose confirm button then starts the system
 * request with that feature's request code, and it returns false. Callers should treat false as
 * "not granted yet" and check again later. The denial helpers show one informational dialog with
 * no follow-up action.
 */
package unnamed

import android.Manifest
import android.graphics.Color
import androidx.fragment.app.FragmentActivity
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import com.beldavio.common.views.dialog.PromptDialog

/**
 * Stateless holder, so every call builds a fresh dialog from the activity passed in.
 */
object AuthorityManager {

    /**
     * 权限被拒绝时提示去设置中开启权限
     */
    fun photoDenied(context: FragmentActivity) {
        val builder =  PromptDialog.NotificationDialogBuilder(context)
        builder.setMessage("您需要去设置中开启存储空间/照片/相机权限才可以使用该功能")
            .setConfirmColor(Color.parseColor("#3F6FFF"))
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setConfirmText("确定")
            .setCallBack(object : PromptDialog.SelectCallBack{
                // Confirming only closes the dialog; it does not open the settings screen or retry
                // the request.
                override fun selectCallBack(status: Boolean) {
                }
            }).show()
    }

    /**
     * 权限被永久拒绝后提示去设置中开启（与 photoDenied 同一提示）
     */
    fun showSettingsDialog(context: FragmentActivity) {
        // Permanent denial reuses the same message and dialog as photoDenied.
        photoDenied(context)
    }

    /**
     * 权限判断，未授权时弹出权限申请说明
     *
     * @return 已授权返回 true
     */
    @AfterPermissionGranted(10002)
    fun judgeSelectPhoto(context: FragmentActivity): Boolean {

        // Both storage permissions must be granted; if either is missing, the explanation dialog
        // is shown.
        if (EasyPermissions.hasPermissions(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            return true
        } else {
            val builder =  PromptDialog.NotificationDialogBuilder(context)
            builder.setMessage("示例应用对存储空间/照片/相机权限申请说明：便于您使用该功能上传您的照片/图片及用于更换头像等场景中读取和写入相册和文件内容")
                .setConfirmColor(Color.parseColor("#3F6FFF"))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setConfirmText("确定")
                .setCallBack(object : PromptDialog.SelectCallBack{
                    // The status is ignored, so the system request is made whenever the dialog
                    // reports back.
                    override fun selectCallBack(status: Boolean) {
                        EasyPermissions.requestPermissions(
                            context, "打开存储权限", 10002,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    }
                }).show()

            // False only means the permissions were missing at check time; the caller has to check
            // again after the user answers.
            return false
        }
    }

    /**
     * 权限判断，未授权时弹出权限申请说明
     *
     * @return 已授权返回 true
     */
    @AfterPermissionGranted(10001)
    fun judgeTakePhoto(context: FragmentActivity): Boolean {
        // Needs the camera plus both storage permissions; missing any one of them leads to the
        // dialog.
        if (EasyPermissions.hasPermissions(
                context,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            return true
        } else {
                val builder =  PromptDialog.NotificationDialogBuilder(context)
                builder.setMessage("示例应用对存储空间/照片/相机权限申请说明：便于您使用该功能上传您的照片/图片及用于更换头像等场景中读取和写入相册和文件内容")
                    .setConfirmColor(Color.parseColor("#3F6FFF"))
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setConfirmText("确定")
                    .setCallBack(object : PromptDialog.SelectCallBack{
                        override fun selectCallBack(status: Boolean) {
                            // Request code 10001 keeps this result apart from the select-photo
                            // request, which uses 10002.
                            EasyPermissions.requestPermissions(
                                context, "打开相机权限", 10001,
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            )
                        }
                    }).show()
            return false
        }
    }
}
