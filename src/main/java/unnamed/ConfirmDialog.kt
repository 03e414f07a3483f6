/*
 * Adapts TwoButtonDialogBuilder to positive/negative naming, with three aliases for the confirm
 * text color. Results reach an OnConfirmListener through setResultListener. ConfirmDialogListener
 * lets callers override onResult or onClick instead: its onConfirmResult calls onResult, whose
 * default calls onClick.
 */
package unnamed

import android.content.Context

/**
 *     desc   : 确认对话框：内容 + 取消/确定，确定回调 true，取消回调 false
 */
class ConfirmDialog {

    /** 结果回调；Java 可传 lambda */
    fun interface OnConfirmListener {
        fun onConfirmResult(confirm: Boolean)
    }

    /** The same listener for callers that override onResult or onClick instead. */
    interface ConfirmDialogListener : OnConfirmListener {
        fun onResult(ok: Boolean) = onClick(ok)
        /**
         * Empty default, so a listener that overrides neither method ignores the result.
         */
        fun onClick(clickSure: Boolean) {}
        override fun onConfirmResult(confirm: Boolean) = onResult(confirm)
    }

    class ConfirmDialogBuilder(context: Context) : TwoButtonDialogBuilder<ConfirmDialogBuilder>(context) {

        fun setListener(listener: OnConfirmListener): ConfirmDialogBuilder =
            setResultListener { listener.onConfirmResult(it) }

        fun setOnConfirmListener(listener: OnConfirmListener): ConfirmDialogBuilder = setListener(listener)

        fun setPositiveText(text: String): ConfirmDialogBuilder = setConfirmText(text)

        fun setNegativeText(text: String): ConfirmDialogBuilder = setCancelText(text)

        fun setPositiveColor(color: Int): ConfirmDialogBuilder = setConfirmTextColor(color)

        fun setConfirmColor(color: Int): ConfirmDialogBuilder = setConfirmTextColor(color)

        fun setColor(color: Int): ConfirmDialogBuilder = setConfirmTextColor(color)
    }
}
