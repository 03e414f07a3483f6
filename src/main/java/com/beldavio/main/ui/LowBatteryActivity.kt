/*
 * Low-battery prompt opened by the splash screen; confirming clears AppManager.isLowBatteryShowing
 * so the splash can resume its delayed routing, and sets isLowBatteryHandled so the splash's
 * battery check skips it, then closes.
 */
package com.beldavio.main.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyActivity
import com.beldavio.main.R
import kotlinx.android.synthetic.main.main_activity_low_battery.*
import unnamed.AppManager
import unnamed.bindClick
import unnamed.reset

@Route(path = "/main/LowBatteryActivity")
class LowBatteryActivity : KMyActivity(R.layout.main_activity_low_battery){
    override fun initData() {
    }

    override fun initView() {
        // Touches outside the window do not close the prompt.
        setFinishOnTouchOutside(false)

        this.tvCancle.reset()
        this.viewTvLine.reset()

        // 确认后更新低电量标记并关闭页面
        tvConfirm.bindClick {
            AppManager.isLowBatteryShowing = false
            AppManager.isLowBatteryHandled = true
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onBack() {
    }
}
