package unnamed

import android.content.Context

/**
 *     desc   : 提示对话框：标题、内容 + 取消/确定，确定回调 true，取消回调 false
 */
class NotificationDialog {

    /** Callers override either onResult or onClick; both get true for confirm, false for cancel. */
    interface NotificationDialogListener {
        fun onResult(confirm: Boolean) = onClick(confirm)
        fun onClick(clickSure: Boolean) {}
    }

    class NotificationDialogBuilder(context: Context) :
        TwoButtonDialogBuilder<NotificationDialogBuilder>(context) {

        fun setListener(listener: NotificationDialogListener): NotificationDialogBuilder =
            setResultListener { listener.onResult(it) }

        fun setContentColor(color: Int): NotificationDialogBuilder = setMessageColor(color)

        fun setPositiveText(text: String): NotificationDialogBuilder = setConfirmText(text)

        fun setNegativeText(text: String): NotificationDialogBuilder = setCancelText(text)

        fun setPositiveColor(color: Int): NotificationDialogBuilder = setConfirmTextColor(color)
    }
}
