/*
 * Builds a prompt dialog on TwoButtonDialogBuilder with the cancel button hidden from the start;
 * setCallBack and setSelectCallBack both adapt the builder's Boolean result listener to a
 * SelectCallBack, and setConfirmColor recolours only the confirm text.
 */
package com.beldavio.common.views.dialog

import android.content.Context
import unnamed.TwoButtonDialogBuilder

/**
 *     desc   : 说明对话框：标题、内容 + 确定；设置了取消文字才显示取消按钮。确定回调 true，取消回调 false
 */
class PromptDialog {

    interface SelectCallBack {
        fun selectCallBack(status: Boolean)
    }

    class NotificationDialogBuilder(context: Context) :
        TwoButtonDialogBuilder<NotificationDialogBuilder>(context) {

        init {
            // Runs when the builder is created, before any caller setter, so each new builder
            // starts with cancel hidden.
            setCancelVisible(false)
        }

        fun setConfirmColor(color: Int): NotificationDialogBuilder = setConfirmTextColor(color)

        fun setCallBack(callBack: SelectCallBack): NotificationDialogBuilder =
            setResultListener { callBack.selectCallBack(it) }

        fun setSelectCallBack(callBack: SelectCallBack): NotificationDialogBuilder = setCallBack(callBack)
    }
}
