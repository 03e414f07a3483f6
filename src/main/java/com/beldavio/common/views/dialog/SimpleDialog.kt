/*
 * Pairs a Boolean SelectCallBack with a TwoButtonDialogBuilder subclass; setButtonColor recolours
 * only the confirm text, and setCallback adapts the builder's result listener to the interface.
 */
package com.beldavio.common.views.dialog

import android.content.Context
import unnamed.TwoButtonDialogBuilder

/**
 *     desc   : 简单确认对话框：内容 + 取消/确定，确定回调 true，取消回调 false
 */
class SimpleDialog {

    interface SelectCallBack {
        fun selectCallBack(status: Boolean)
    }

    class ConfirmDialogBuilder(context: Context) : TwoButtonDialogBuilder<ConfirmDialogBuilder>(context) {

        fun setButtonColor(color: Int): ConfirmDialogBuilder = setConfirmTextColor(color)

        fun setCallback(callBack: SelectCallBack): ConfirmDialogBuilder =
            setResultListener { callBack.selectCallBack(it) }
    }
}
