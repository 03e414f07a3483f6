/*
 * Drives the account-cancellation verification step. On setup it shows the stored phone number,
 * requests an SMS code through MineViewModel and observes the send, check and confirm results. A
 * successful send starts a one-second Handler loop that counts the resend label down and
 * re-enables it at the end. A completed code is checked first, and a passing check opens a
 * confirmation dialog whose positive choice alone sends the final cancellation request. Success
 * clears the stored authorization, posts an RxBus finish event that this and other subscribed
 * pages act on, and opens the splash route.
 */
package com.beldavio.mine.ui.security

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.base.base.BaseApplication
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.common.entity.CommonResponseStrDTO
import com.beldavio.common.event.AvtivityFinishEvent
import com.beldavio.common.service.DoctorInfoService
import com.beldavio.common.views.PhoneCode
import com.beldavio.common.views.click.CTextView
import com.beldavio.mine.R
import com.beldavio.mine.viewmodel.MineViewModel
import com.beldavio.mycommon.entity.response.doc.DoctorInfomationEntity
import io.reactivex.disposables.Disposable
import androidx.core.content.ContextCompat
import unnamed.KvStore
import unnamed.NotificationDialog
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.RxBus
import unnamed.ToastUtils
import unnamed.onClick
import java.lang.ref.WeakReference

/**
 * 账号注销确认验证码页面
 */
@Route(path = "/mine/AccountLogoutCodeActivity")
class AccountLogoutCodeActivity : KMyLoadSirActivity(R.layout.mine_activity_account_logout_code) {

    companion object {
        /**
         * Message id used both to start the countdown in showCodeSendResult and to reschedule each
         * later tick.
         */
        const val VERIFICATION_CODE = 100

        /**
         * Holds the activity only through a WeakReference so pending delayed messages don't keep
         * it reachable; once it is collected a message does nothing.
         */
        class WithoutLeakHandler(activity: AccountLogoutCodeActivity) : Handler() {
            private var mActivity: WeakReference<AccountLogoutCodeActivity> = WeakReference(activity)
            override fun handleMessage(msg: Message) {
                if (mActivity.get() == null) {
                    return
                }
                val activity = mActivity.get()
                when (msg.what) {
                    VERIFICATION_CODE -> {
                        // Trace: countdown 60 becomes 59 and is shown, rescheduling each second;
                        // the tick that shows 0 still reschedules, and the next one finds 0,
                        // resets to 60 and re-enables the label, so one cycle takes about 61
                        // seconds.
                        if ((activity?.countdown ?: 0) > 0) {
                            activity!!.countdown--
                            activity.findViewById<TextView>(R.id.tvResendCode).text = String.format(
                                activity.resources.getString(R.string.mine_count_down), "${activity.countdown}秒后"
                            )

                            activity.findViewById<CTextView>(R.id.tvResendCode).setTextColor(ContextCompat.getColor(activity, R.color.base_color_999999))
                            sendEmptyMessageDelayed(VERIFICATION_CODE, 1000)
                        } else {
                            // Reset so the next successful send counts from 60 again.
                            activity?.countdown = 60
                            activity?.findViewById<CTextView>(R.id.tvResendCode)?.isEnabled = true
                            activity?.findViewById<CTextView>(R.id.tvResendCode)?.text = String.format(
                                activity!!.resources.getString(R.string.mine_count_down), ""
                            )
                            activity?.findViewById<CTextView>(R.id.tvResendCode)?.setTextColor(ContextCompat.getColor(activity, R.color.theme_color_3F6FFF))
                        }
                    }

                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Created lazily, on first use in initData, after the activity exists.
     */
    private val viewModel: MineViewModel by lazy {
        ViewModelProvider(this).get(MineViewModel::class.java)
    }
    private var handler: Handler = WithoutLeakHandler(this)
    private var finishEvent: Disposable? = null
    /**
     * Seconds remaining; changed only by WithoutLeakHandler.
     */
    private var countdown: Int = 60

    override fun initData() {
        // If no doctor info is stored, the tips text keeps its layout default.
        val doctorInfo =
            KvStore.getInstance().getObject("DoctorInfoJson", DoctorInfomationEntity::class.java)
        doctorInfo?.let {
            findViewById<TextView>(R.id.tvCodeTips).text =
                String.format(resources.getString(R.string.mine_enter_verification_code_format), it.getPhone())
        }
        viewModel.checkLogoutCodeData.observe(this) {
            confirmLogoutCallBack(it)
        }
        viewModel.phoneEditCodeStatus.observe(this) {
            showCodeSendResult(it)
        }
        viewModel.confirmLogoutData.observe(this) {
            showLogoutConfirmResult(it)
        }
        registerEvent()
        // A code is requested as soon as the page opens, with no user action.
        resendCode()
    }

    override fun initView() {
        findViewById<CTextView>(R.id.tvResendCode)?.text = String.format(activity.resources.getString(R.string.mine_count_down), "")
        findViewById<PhoneCode>(R.id.pcCode).setOnInputListener(object : PhoneCode.OnInputListener {
            override fun onInputComplete(code: String?) {
                // Only non-empty input is sent for checking; PhoneCode decides when input counts
                // as complete.
                if (!TextUtils.isEmpty(code)) {
                    viewModel.phoneLogoutCodeCheck(code!!)
                }
            }

            override fun onInputIncomplete() {
            }
        })

        findViewById<CTextView>(R.id.tvResendCode).onClick {
            resendCode()
        }
    }

    /**
     * 重新发送验证码
     */
    private fun resendCode() {
        viewModel.getPhoneLogoutCode()
        // Disabled at once to block repeat requests; it is re-enabled by showCodeSendResult on
        // failure or by the handler when the countdown ends.
        findViewById<CTextView>(R.id.tvResendCode).isEnabled = false
    }

    /**
     * 注册事件
     */
    private fun registerEvent() {
        // This page subscribes too, so the event posted after a successful cancellation also
        // closes it.
        finishEvent = RxBus.getDefault().toObservable(AvtivityFinishEvent::class.java).subscribe {
            finish()
        }
    }

    /**
     * Disposing the subscription stops a later finish event from calling finish on a destroyed
     * page.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 取消订阅
        unSubscribeRxBus(finishEvent)
    }

    override fun getTitleResId(): Int {
        return R.string.mine_please_enter_verification_code
    }

    /**
     * 注销回调
     * @param result CommonResponseStrDTO
     */
    private fun confirmLogoutCallBack(result: CommonResponseStrDTO) {
        // A passing check does not cancel the account yet; it only asks for confirmation.
        if (result.isSuccess) {
            // Not cancelable, so the dialog closes only through its buttons.
            NotificationDialog.NotificationDialogBuilder(activity)
                .setCancelable(false)
                .setTitle(resources.getString(R.string.mine_account_logout_tip_title))
                .setPositiveText(resources.getString(R.string.mine_continue_logout))
                .setNegativeText(resources.getString(R.string.common_cancel))
                .setMessage((resources.getString(R.string.mine_account_logout_tip)))
                .setPositiveColor(resources.getColor(R.color.theme_color_3F6FFF))
                .setListener(object : NotificationDialog.NotificationDialogListener {
                    override fun onResult(isSuccess: Boolean) {
                        // The negative choice does nothing, leaving the user on this page.
                        if (isSuccess) {
                            viewModel.phoneLogoutConfirm()
                        }
                    }
                })
                .show()
        } else {
            ToastUtils.show(BaseApplication.getContext(), result.msg)
        }
    }

    /**
     * 注销回调
     * @param result CommonResponseStrDTO
     */
    private fun showLogoutConfirmResult(result: CommonResponseStrDTO) {
        if (result.isSuccess) {
            // The route must resolve to a DoctorInfoService; a null or different result makes the
            // cast throw.
            val doctorInfoService = ARouter.getInstance().build("/doctorinfoservice/DoctorInfo").navigation() as DoctorInfoService
            doctorInfoService.setOnlineStatus(false)
            ToastUtils.show(BaseApplication.getContext(), resources.getString(R.string.mine_account_cancelled))
            // Closes every page, as logout does: the token goes and the splash routes to login.
            KvStore.instance.getKv().encode("Authorization", "")
            RxBus.getDefault().post(AvtivityFinishEvent())
            ARouter.getInstance().build("/main/SplashActivity").navigation()
        } else {
            ToastUtils.show(BaseApplication.getContext(), result.msg)
        }
    }

    /**
     * 手机验证码发送结果
     * @param result CommonResponseStrDTO?
     */
    private fun showCodeSendResult(result: CommonResponseStrDTO?) {
        // A null result takes the failure branch without a toast but still re-enables the label.
        if (result?.isSuccess == true) {
            // 发送验证码成功
            ToastUtils.show(BaseApplication.getContext(), resources.getString(R.string.mine_code_send_success))
            // Sent without delay, so the first tick updates the label immediately.
            handler.sendEmptyMessage(VERIFICATION_CODE)
        } else {
            if (result != null) {
                ToastUtils.show(BaseApplication.getContext(), result.msg)
            }
            findViewById<CTextView>(R.id.tvResendCode).isEnabled = true
        }
    }
}
