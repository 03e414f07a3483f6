/*
 * Runs a phone-number and SMS-code login screen: the user picks an area code, requests a code,
 * types it, ticks the agreement box and submits, and the view model's answers come back through
 * the two streams observed in initData. A main-thread Handler that holds the activity only weakly
 * drives the resend countdown on the code button, opens the privacy dialog on first launch and can
 * close every activity. The countdown field is shared between the activity and that Handler. The
 * code button is disabled when a request starts, and it is enabled again either on a failed answer
 * or when the countdown runs out. A successful login stores the phone, token and review status in
 * the key-value store before routing onward.
 */
package com.beldavio.login.ui

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.base.base.BaseApplication
import com.beldavio.common.activity.KMyActivity
import com.beldavio.common.activity.getActivityContext
import com.beldavio.common.entity.CommonResponseStrDTO
import com.blankj.utilcode.util.SpanUtils
import com.beldavio.common.views.SelectorImageView
import com.beldavio.common.views.click.CRoundTextView
import com.beldavio.common.views.click.CTextView
import com.beldavio.common.views.edit.ClearEditText
import com.beldavio.common.views.`interface`.DynamicTextWatcher
import com.beldavio.login.entity.request.PhoneCodeDTO
import com.beldavio.login.entity.request.UserLoginDTO
import com.beldavio.login.entity.response.LoginEntity
import com.beldavio.login.viewmodel.LoginViewModel
import java.lang.ref.WeakReference
import unnamed.AppManager
import unnamed.AppRouterHelper
import unnamed.AppUtils
import unnamed.BottomSelectDialog
import androidx.core.content.ContextCompat
import unnamed.InputLengthFilter
import unnamed.KvStore
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import unnamed.PhoneNumberUtils
import unnamed.PrivacyDialog
import unnamed.R
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.ToastUtils
import androidx.lifecycle.ViewModelProvider
import unnamed.clicks

/**
 * Registered under this path so the router can open the screen by path.
 */
@Route(path = "/login/LoginActivity")
class LoginActivity : KMyActivity(R.layout.login_activity_login) {

    /**
     * These three what-codes are the only messages the Handler reacts to; any other what falls
     * through the when and does nothing.
     */
    companion object {
        const val COUNTDOWN_CODE = 100
        const val PRIVACY_DIALOG_CODE = 101
        const val FINISH_PAGER_CODE = 120

        /**
         * Keeps the activity behind a WeakReference so delayed messages still queued do not hold a
         * finished activity in memory. Every message first checks the reference and is dropped
         * once the activity has been collected.
         */
        private class WithoutLeakHandler(activity: LoginActivity) : Handler() {
            private var activityRef: WeakReference<LoginActivity>

            init {
                activityRef = WeakReference(activity)
            }

            @SuppressLint("SetTextI18n")
            override fun handleMessage(msg: Message) {
                if (activityRef.get() == null) {
                    return
                }
                val activity: LoginActivity? = activityRef.get()
                when (msg.what) {
                    COUNTDOWN_CODE -> {
                        // Each countdown message with countdown above zero decrements it, shows
                        // the new value through the login_count_down format, greys the button and
                        // posts itself again one second later. Starting from 60, the labels run 59
                        // down to 0. The message after that finds 0, resets the field and restores
                        // the button.
                        if ((activity?.countdown ?: 0) > 0) {
                            activity!!.countdown--
                            activity.findViewById<CTextView>(R.id.tvGetVerificationCode).text =
                                String.format(
                                    activity.resources.getString(R.string.login_count_down),
                                    activity.countdown
                                )
                            activity.findViewById<CTextView>(R.id.tvGetVerificationCode)
                                .setTextColor(activity.resources.getColor(R.color.base_color_999999))
                            // The chain keeps going only while the activity is reachable, because
                            // a message that finds the reference cleared returns before posting
                            // again.
                            sendEmptyMessageDelayed(COUNTDOWN_CODE, 1000)
                        } else {
                            // Resetting to 60 here is what lets the next successful code request
                            // start a fresh full countdown; this branch is also the only place the
                            // Handler enables the button again.
                            activity?.countdown = 60
                            activity?.findViewById<CTextView>(R.id.tvGetVerificationCode)?.isEnabled =
                                true
                            activity?.findViewById<CTextView>(R.id.tvGetVerificationCode)?.text =
                                activity?.resources?.getString(R.string.login_get_verification_code)
                            activity?.findViewById<CTextView>(R.id.tvGetVerificationCode)
                                ?.setTextColor(activity.resources.getColor(R.color.theme_color_3F6FFF))
                        }
                    }

                    // Arrives half a second after initView on a first launch and shows the lazily
                    // built privacy dialog.
                    PRIVACY_DIALOG_CODE -> {
                        activity!!.showPrivacyDialog()
                    }

                    // Routes through onBack, so this message closes every activity AppManager
                    // tracks, not just this one.
                    FINISH_PAGER_CODE -> {
                        activity?.onBack()
                    }
                }
            }
        }
    }

    /**
     * Built while the activity is being constructed, so the no-argument Handler binds to the
     * looper of that thread.
     */
    private var handler: Handler = WithoutLeakHandler(this)

    /**
     * Seconds left before a new code may be requested. The Handler both decrements it and restores
     * it to 60.
     */
    private var countdown = 60
    /**
     * Created on first access and scoped to this activity, so both the requests in the click
     * handlers and the observers in initData reach the same instance.
     */
    private val viewModel: LoginViewModel by lazy { ViewModelProvider(this)[LoginViewModel::class.java] }

    /**
     * Caps the mobile field at 11 characters, wires the clicks and text watchers, and schedules
     * the privacy dialog. The same watcher instance serves both input fields.
     */
    override fun initView() {
        findViewById<ClearEditText>(R.id.cetMobile).filters = arrayOf(InputLengthFilter(11))
        //手机号和同意协议
        initPrivacyPolicyText()
        clicks(findViewById<CTextView>(R.id.tvGetVerificationCode)) {
            getVerificationCode()
        }
        clicks(findViewById<CRoundTextView>(R.id.tvLogin)) {
            smsLoginIn()
        }
        clicks(findViewById<SelectorImageView>(R.id.sivPrivacyPolicySelect)) {
            findViewById<SelectorImageView>(R.id.sivPrivacyPolicySelect).applyChecked(
                !findViewById<SelectorImageView>(R.id.sivPrivacyPolicySelect).isChecked
            )
        }
        // The area code shown here is the one sent with the code request and the login.
        clicks(findViewById<TextView>(R.id.tvAreaNo)) {
            showPhoneArea()
        }
        findViewById<ClearEditText>(R.id.cetMobile).addTextChangedListener(dynamicTextWatcher)
        findViewById<EditText>(R.id.cetVerificationCode).addTextChangedListener(dynamicTextWatcher)

        // The flag defaults to true when absent and is cleared only by the agree choice (type 4)
        // in the privacy dialog, so the dialog comes back on every launch until the user agrees.
        if (KvStore.getInstance().getMmkv().decodeBool("firstOpen", true)) {
            handler.sendEmptyMessageDelayed(PRIVACY_DIALOG_CODE, 500)
        }
    }

    /**
     * Checks for an empty number first and then the mobile format, and shows a toast and stops at
     * the first failure. The button is disabled before the request, and it stays that way until
     * showVerificationCode either enables it again or starts the countdown.
     */
    private fun getVerificationCode() {
        if (TextUtils.isEmpty(findViewById<ClearEditText>(R.id.cetMobile).text.toString())) {
            ToastUtils.show(
                BaseApplication.getInstance(),
                resources.getString(R.string.login_please_enter_correct_number)
            )
            return
        }
        if (!PhoneNumberUtils.isMobileNumber(findViewById<ClearEditText>(R.id.cetMobile).text.toString())) {
            ToastUtils.show(
                BaseApplication.getInstance(),
                resources.getString(R.string.login_please_enter_correct_phone_number)
            )
            return
        }
        //获取验证码
        findViewById<CTextView>(R.id.tvGetVerificationCode)?.isEnabled = false
        // The area code is sent without its plus sign, so a label of "+44" goes out as "44".
        viewModel.getPhoneCaptcha(
            PhoneCodeDTO(
                findViewById<ClearEditText>(R.id.cetMobile).text.toString(),
                findViewById<TextView>(R.id.tvAreaNo).text.toString().replace("+", ""),
                "1",
                "1",
                "1"
            )
        )
    }

    /**
     * Builds one spannable line: the lead text, then three agreement titles in theme colour, the
     * first two and the last of them clickable. The connecting word before the third title is
     * grey. SpanUtils applies each colour or click setter to the segment appended just before it.
     * Each click opens the web route with that agreement's address in commonUrl.
     */
    private fun initPrivacyPolicyText() {
        val spanUtil =
            SpanUtils().append(resources.getString(R.string.login_i_have_read)).append(
                resources.getString(R.string.mycommon_doctor_user_registration_service_agreement_brackets)
            ).setForegroundColor(
                ContextCompat.getColor(
                    BaseApplication.getInstance(),
                    R.color.theme_color_0F4EFF
                )
            )
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        ARouter.getInstance().build("/web/EasyWebActivity")
                            .withString(
                                "commonUrl",
                                "https://agreement.example/web/agreement/use_agreement_doctor.html"
                            )
                            .navigation()
                    }

                    // Runs after the default link styling so the theme colour replaces the link
                    // colour, and the underline is removed.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color =
                            ContextCompat.getColor(BaseApplication.getInstance(), R.color.theme_color_0F4EFF)
                        ds.isUnderlineText = false // 去掉下划线
                    }
                }).append(resources.getString(R.string.mycommon_doctor_user_registration_secret_agreement)).setForegroundColor(
                    ContextCompat.getColor(
                        BaseApplication.getInstance(),
                        R.color.theme_color_0F4EFF
                    )
                ).setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        ARouter.getInstance().build("/web/EasyWebActivity")
                            .withString(
                                "commonUrl",
                                "https://agreement.example/web/agreement/privacy_agreement_doctor.html"
                            )
                            .navigation()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color =
                            ContextCompat.getColor(BaseApplication.getInstance(), R.color.theme_color_0F4EFF)
                        ds.isUnderlineText = false // 去掉下划线
                    }
                }).append(resources.getString(R.string.login_and)).setForegroundColor(
                    ContextCompat.getColor(BaseApplication.getInstance(), R.color.base_color_99000000)
                ).append(resources.getString(R.string.mycommon_doctor_user_sales_promotion_agreement)).setForegroundColor(
                    ContextCompat.getColor(
                        BaseApplication.getInstance(),
                        R.color.theme_color_0F4EFF
                    )
                ).setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        ARouter.getInstance().build("/web/EasyWebActivity")
                            .withString(
                                "commonUrl",
                                "https://agreement.example/web/agreement/sale_agreement_doctor.html"
                            )
                            .navigation()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color =
                            ContextCompat.getColor(BaseApplication.getInstance(), R.color.theme_color_0F4EFF)
                        ds.isUnderlineText = false // 去掉下划线
                    }
                }).create()
        // The movement method is needed for the ClickableSpans to receive taps. The transparent
        // highlight stops a tapped title from flashing a background.
        findViewById<CTextView>(R.id.tvAgreePrivacyPolicy).text = spanUtil
        findViewById<CTextView>(R.id.tvAgreePrivacyPolicy).movementMethod =
            LinkMovementMethod.getInstance()
        findViewById<CTextView>(R.id.tvAgreePrivacyPolicy).highlightColor =
            ContextCompat.getColor(getActivityContext(), R.color.base_colorTransparent)
    }

    /**
     * 输入内容（页面显示）
     */
    private val dynamicTextWatcher: DynamicTextWatcher =
        DynamicTextWatcher { charSequence: CharSequence?, start: Int, before: Int, count: Int ->
            inputTextChanged()
        }

    /**
     * Enables the login button only while both the mobile and the code fields are non-empty. Phone
     * format is checked later, in smsLoginIn. The inner isEnabled checks mean the background is
     * repainted only when the state actually flips.
     */
    private fun inputTextChanged() {
        // Logs both field values and whether the button is currently disabled, joined by dashes.
        log(
            findViewById<ClearEditText>(R.id.cetMobile).text.toString() + "----" +
                    findViewById<EditText>(R.id.cetVerificationCode).text.toString() + "----" +
                    !findViewById<CRoundTextView>(R.id.tvLogin).isEnabled
        )
        if (!TextUtils.isEmpty(findViewById<ClearEditText>(R.id.cetMobile).text.toString())
            && !TextUtils.isEmpty(findViewById<EditText>(R.id.cetVerificationCode).text.toString())
        ) {
            if (!findViewById<CRoundTextView>(R.id.tvLogin).isEnabled) {
                findViewById<CRoundTextView>(R.id.tvLogin).isEnabled = true
                findViewById<CRoundTextView>(R.id.tvLogin).delegate.setBackgroundColor(
                    ContextCompat.getColor(
                        getActivityContext(),
                        R.color.theme_color_3F6FFF
                    )
                )
            }
        } else {
            if (findViewById<CRoundTextView>(R.id.tvLogin).isEnabled) {
                findViewById<CRoundTextView>(R.id.tvLogin).isEnabled = false
                findViewById<CRoundTextView>(R.id.tvLogin).delegate.setBackgroundColor(
                    ContextCompat.getColor(
                        getActivityContext(),
                        R.color.theme_color_BDCFFF
                    )
                )
            }
        }
    }

    /**
     * 登录（网络请求登录）
     */
    private fun smsLoginIn() {
        // The agreement tick is checked before the number, so an unticked box is reported even
        // when the number is also empty. Only the first failing check shows a toast.
        if (!findViewById<SelectorImageView>(R.id.sivPrivacyPolicySelect).isChecked) {
            ToastUtils.show(
                BaseApplication.getInstance(),
                resources.getString(R.string.login_please_read_agree_platform_agreement_and_policy)
            )
            return
        }
        if (TextUtils.isEmpty(findViewById<ClearEditText>(R.id.cetMobile).text.toString())) {
            ToastUtils.show(
                BaseApplication.getInstance(),
                resources.getString(R.string.login_please_enter_correct_number)
            )
            return
        }
        if (!PhoneNumberUtils.isMobileNumber(findViewById<ClearEditText>(R.id.cetMobile).text.toString())) {
            ToastUtils.show(
                BaseApplication.getInstance(),
                resources.getString(R.string.login_please_enter_correct_phone_number)
            )
            return
        }
        // Sends the mobile, the area code without its plus sign, the typed code, a fixed "1", and
        // the registrationId read from the key-value store.
        viewModel.login(
            UserLoginDTO(
                findViewById<ClearEditText>(R.id.cetMobile).text.toString(),
                findViewById<TextView>(R.id.tvAreaNo).text.toString().replace("+", ""),
                findViewById<EditText>(R.id.cetVerificationCode).text.toString(),
                "1",
                KvStore.getInstance().getMmkv().decodeString("registrationId")
            )
        )
    }

    /**
     * Both observers are bound to this activity's lifecycle, so results reach the handlers below
     * only while the screen is active.
     */
    override fun initData() {
        viewModel.verificationCodeInfo.observe(this) {
            showVerificationCode(it)
        }
        viewModel.loginEntityInfo.observe(this) {
            showLoginSuccess(it)
        }
    }

    /**
     * Uses two parallel arrays: common_phone_area holds the codes and common_phone_area_select
     * holds the labels shown in the dialog. A picked position indexes the code array, so both
     * arrays must share the same order and length. If the current code is not in the list, indexOf
     * passes -1 as the preselected position.
     */
    private fun showPhoneArea() {
        val phone = resources.getStringArray(R.array.common_phone_area).toList()
        BottomSelectDialog.BottomSelectDialogBuilder(getActivityContext())
            .setSelectedPosition(
                phone.indexOf(
                    findViewById<TextView>(R.id.tvAreaNo).text.toString().replace("+", "")
                )
            )
            .setDataList(resources.getStringArray(R.array.common_phone_area_select).toList())
            .setSelectCallback(object : BottomSelectDialog.SelectCallback {
                override fun selectCallBack(data: String, position: Int) {
                    findViewById<TextView>(R.id.tvAreaNo).text = "+" + phone[position]
                }
            })
            .show()
    }

    /**
     * Built on first show and reused afterwards. Types 1 and 2 open the user and privacy agreement
     * pages, and type 3 finishes this activity. Type 4 records that the user agreed, ticks the
     * agreement box and calls AppUtils.initApp with the application. Any other type does nothing.
     */
    private val privacyDialog by lazy {
        PrivacyDialog.Builder(getActivityContext())
            .setCallBack(object : PrivacyDialog.SelectCallBack {
                override fun selectCallBack(type: Int) {
                    when (type) {
                        1 -> {
                            ARouter.getInstance().build("/web/EasyWebActivity")
                                .withString(
                                    "commonUrl",
                                    "https://agreement.example/web/agreement/use_agreement_doctor.html"
                                )
                                .navigation()
                        }

                        2 -> {
                            ARouter.getInstance().build("/web/EasyWebActivity")
                                .withString(
                                    "commonUrl",
                                    "https://agreement.example/web/agreement/privacy_agreement_doctor.html"
                                ).navigation()
                        }

                        3 -> {
                            finish()
                        }

                        4 -> {
                            KvStore.getInstance().getMmkv().encode("firstOpen", false)
                            findViewById<SelectorImageView>(R.id.sivPrivacyPolicySelect).applyChecked(
                                true
                            )
                            AppUtils.get().initApp(BaseApplication.getInstance())
                        }
                    }
                }
            })
    }

    private fun showPrivacyDialog() {
        privacyDialog.show()
    }

    /**
     * A null result only enables the button again. An unsuccessful one also shows the server
     * message. A successful one posts the first countdown tick without delay, so 59 appears at
     * once and the button stays disabled for the whole run.
     */
    private fun showVerificationCode(dto: CommonResponseStrDTO?) {
        if (dto == null) {
            findViewById<CTextView>(R.id.tvGetVerificationCode).isEnabled = true
            return
        } else {
            if (!dto.isSuccess) {
                findViewById<CTextView>(R.id.tvGetVerificationCode).isEnabled = true
                ToastUtils.show(BaseApplication.getInstance(), dto.msg)
                return
            }
            handler.sendEmptyMessage(COUNTDOWN_CODE)
        }
    }

    /**
     * Stores the phone exactly as typed, the token under Authorization and the review status, and
     * only then navigates. Status 0 or 3 is routed through navigateByStatus; every other status
     * opens the main screen with this activity as context.
     */
    private fun showLoginSuccess(entity: LoginEntity?) {
        // A login delivered without an entity stores nothing and leaves the page as it is.
        entity ?: return
        KvStore.getInstance().getMmkv().encode(
            "currentUserPhone",
            findViewById<ClearEditText>(R.id.cetMobile).text.toString()
        )
        KvStore.getInstance().getMmkv().encode("Authorization", entity.token)
        KvStore.getInstance().getMmkv().encode("DoctorExamineStatus", entity.status)
        when (entity.status) {
            0, 3 -> {
                AppRouterHelper.navigateByStatus(entity.status)
            }

            else -> {
                AppRouterHelper.navigateToMain(this)
            }
        }
    }

    /**
     * The annotation makes EasyPermissions call this method again after request 1110 is granted.
     * On that second entry the permission is present, so the method returns without doing anything
     * more.
     */
    @AfterPermissionGranted(1110)
    private fun readPhoneStatePermissions() {
        if (EasyPermissions.hasPermissions(this, "android.permission.READ_PHONE_STATE").not()) {
            EasyPermissions.requestPermissions(this, "获取手机状态", 1110, "android.permission.READ_PHONE_STATE")
            return
        }
    }

    /**
     * Back on this screen calls AppManager's finishAllActivity instead of finishing only this
     * activity.
     */
    override fun onBack() {
        AppManager.getInstance().finishAllActivity()
    }
}
