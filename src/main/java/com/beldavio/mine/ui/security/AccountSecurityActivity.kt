/*
 * Account security screen: it shows the stored doctor's phone number, opens the phone-change
 * screen and asks for confirmation before starting account logout. The phone number is read again
 * from KvStore in onResume, so a value saved while another screen was open appears on return.
 * initData subscribes to AvtivityFinishEvent so that any such event closes this screen. onDestroy
 * releases that subscription.
 */
package com.beldavio.mine.ui.security

import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.common.activity.getActivityContext
import com.beldavio.common.event.AvtivityFinishEvent
import com.beldavio.common.views.click.CRoundLinearLayout
import com.beldavio.common.views.click.CRoundTextView
import com.beldavio.common.views.dialog.PromptDialog
import com.beldavio.mine.viewmodel.MineViewModel
import com.beldavio.mycommon.entity.response.doc.DoctorInfomationEntity
import io.reactivex.disposables.Disposable

import unnamed.ClickFlowUtils
import unnamed.EventBus
import unnamed.KvStore
import unnamed.R
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 账户安全
 */
@Route(path = "/mine/AccountSecurityActivity")
class AccountSecurityActivity : KMyLoadSirActivity(R.layout.mine_activity_account_security) {

    /**
     * Created on first access and scoped to this activity through ViewModelProvider.
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(MineViewModel::class.java)
    }

    /**
     * Holds the finish-event subscription from registerEvent until onDestroy; it is null until
     * initData runs.
     */
    private var finishEvent: Disposable? = null

    private fun registerEvent() {
        finishEvent = EventBus.getInstance()
            .toObservable(AvtivityFinishEvent::class.java).subscribe {
                // Every AvtivityFinishEvent delivered by the bus closes this activity, whichever
                // screen posts it.
                finish()
            }
    }

    override fun getTitleResId(): Int {
        return R.string.mine_account_security
    }

    override fun initData() {
        registerEvent()
    }

    override fun initView() {
        ClickFlowUtils.onClick(findViewById<CRoundLinearLayout>(R.id.llPhone)) {
            ARouter.getInstance().build("/mine/ModifyPhoneActivity").navigation()
        }

        // The logout dialog cannot be dismissed by cancelling, so the user has to choose continue
        // or cancel.
        ClickFlowUtils.onClick(findViewById<CRoundTextView>(R.id.tvAccountLogOut)) {
            PromptDialog.NotificationDialogBuilder(getActivityContext())
                .setCancelable(false)
                .setTitle(resources.getString(R.string.mine_account_logout_tip_title))
                .setConfirmText(resources.getString(R.string.mine_continue_logout))
                .setCancelText(resources.getString(R.string.common_cancel))
                .setContent(resources.getString(R.string.mine_account_logout_tip))
                .setConfirmTextColor(resources.getColor(R.color.theme_color_3F6FFF))
                .setSelectCallBack(object : PromptDialog.SelectCallBack {
                    override fun selectCallBack(status: Boolean) {
                        // Only a true status opens the logout verification screen; any other
                        // choice just closes the dialog.
                        if (status) {
                            ARouter.getInstance().build("/mine/AccountLogoutCodeActivity").navigation()
                        }
                    }

                })
                .show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the subscription taken in registerEvent, whose lambda refers to this activity.
        unSubscribeRxBus(finishEvent)
    }

    override fun onResume() {
        super.onResume()
        val doctorData = KvStore.getInstance().getObject("DoctorInfoJson", DoctorInfomationEntity::class.java)
        // If nothing is stored under "DoctorInfoJson", tvPhone keeps the text it already had.
        if (doctorData != null) {
            findViewById<TextView>(R.id.tvPhone).text = doctorData.phone
        }
    }
}
