/*
 * Adapts TwoButtonDialogBuilder to left/right naming: right maps to confirm (text and color), left
 * maps to cancel, and the SelectCallBack is forwarded through setResultListener. The left button
 * may show only while twoButtons and leftVisible are both true, so every setter that touches
 * either flag recomputes setCancelVisible(twoButtons && leftVisible).
 */
package unnamed

import android.content.Context

/**
 *     desc   : 两个按钮的对话框：标题、内容 + 左（取消）/右（确定），右回调 true，左回调 false
 */
class ClickShortDialog {

    interface SelectCallBack {
        fun selectCallBack(status: Boolean)
    }

    class ClickShortDialogBuilder(context: Context) : TwoButtonDialogBuilder<ClickShortDialogBuilder>(context) {

        private var twoButtons = false
        private var leftVisible = false

        /**
         * Starts hidden, which matches both flags starting false.
         */
        init {
            setCancelVisible(false)
        }

        fun setButtonColor(color: Int): ClickShortDialogBuilder = setConfirmTextColor(color)

        fun setShowButtonLeftVisibility(visible: Boolean): ClickShortDialogBuilder {
            leftVisible = visible
            return setCancelVisible(twoButtons && leftVisible)
        }

        /** true: left and right buttons; false: the right button alone */
        fun setShowButtonTypeTwo(two: Boolean): ClickShortDialogBuilder {
            twoButtons = two
            return setCancelVisible(twoButtons && leftVisible)
        }

        fun setLeftText(text: String): ClickShortDialogBuilder {
            setCancelText(text)
            // Setting the text alone never reveals the button; e.g. with twoButtons true and
            // leftVisible false it stays hidden.
            return setCancelVisible(twoButtons && leftVisible)
        }

        fun setRightText(text: String): ClickShortDialogBuilder = setConfirmText(text)

        fun setMessageTitle(title: String): ClickShortDialogBuilder = setTitle(title)

        fun setCallback(callBack: SelectCallBack): ClickShortDialogBuilder =
            setResultListener { callBack.selectCallBack(it) }
    }
}
