/*
 * Opens the identity-choice route with status 0 when the dialog result is true; a false result
 * does nothing.
 */
package com.beldavio.main.ui

import com.alibaba.android.arouter.launcher.ARouter
import unnamed.ConfirmDialog

/**
 * 资质未完善提示的回调：确定后打开身份选择页（status 0），取消不做处理
 */
class ConfirmListener : ConfirmDialog.OnConfirmListener {
    override fun onConfirmResult(confirm: Boolean) {
        if (confirm) {
            ARouter.getInstance().build("/login/ChooseIdentityActivity")
                .withInt("status", 0)
                .navigation()
        }
    }
}
