/*
 * Null-tolerant dismissal helper that skips dialogs not currently showing.
 */
package unnamed

import android.app.Dialog

object DialogUtils {

    /** 关闭正在显示的对话框（null 或未显示时不做事） */
    @JvmStatic
    fun dismiss(dialog: Dialog?) {
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
