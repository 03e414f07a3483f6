/*
 * Collects a new phone number and requests a verification code for it. sendCode validates the
 * input, stores the number and area code, disables the send button and calls phoneEditCode. The
 * phoneEditCodeStatus observer re-enables the button and either shows the failure message or opens
 * the code page with the stored values and closes this screen.
 */
package com.beldavio.mine.ui.phone

import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.base.base.BaseApplication
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.common.views.click.CRoundTextView
import com.beldavio.mine.R
import com.beldavio.mine.viewmodel.MineViewModel
import unnamed.PhoneNumberUtils
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.ToastUtils
import unnamed.onClick

/**
 * 更换手机号：输入新手机号并发送验证码，然后到验证码页
 */
@Route(path = "/mine/ModifyPhoneActivity")
class ModifyPhoneActivity : KMyLoadSirActivity(R.layout.mine_activity_modify_phone) {

    private val viewModel: MineViewModel by lazy {
        ViewModelProvider(this).get(MineViewModel::class.java)
    }

    /**
     * Set only after validation, so the code page gets the number the request was sent for, even
     * if the field is edited later.
     */
    private var phone = ""
    private var areaCode = ""

    override fun getTitleResId(): Int = R.string.mine_modify_phone

    override fun initView() {
        findViewById<CRoundTextView>(R.id.tvSendCode).onClick {
            sendCode()
        }
    }

    override fun initData() {
        viewModel.phoneEditCodeStatus.observe(this) { result ->
            findViewById<CRoundTextView>(R.id.tvSendCode).isEnabled = true
            if (result == null) return@observe
            if (result.isSuccess) {
                ToastUtils.show(BaseApplication.getContext(), resources.getString(R.string.mine_code_send_success))
                ARouter.getInstance().build("/mine/ModifyPhoneCodeActivity")
                    .withString("phone", phone)
                    .withString("areaCode", areaCode)
                    .navigation()
                // Closing here means back from the code page does not return to this screen.
                finish()
            } else {
                ToastUtils.show(BaseApplication.getContext(), result.msg)
            }
        }
    }

    private fun sendCode() {
        val mobile = findViewById<EditText>(R.id.cetMobile).text.toString().trim()
        // Empty and malformed input get different messages, and both return before the button is
        // disabled.
        if (mobile.isEmpty()) {
            ToastUtils.show(BaseApplication.getContext(), resources.getString(R.string.login_please_enter_correct_number))
            return
        }
        if (!PhoneNumberUtils.isPhoneNumber(mobile)) {
            ToastUtils.show(BaseApplication.getContext(), resources.getString(R.string.login_please_enter_correct_phone_number))
            return
        }
        phone = mobile
        // Strips the plus sign: "+86" on screen is sent as "86".
        areaCode = findViewById<TextView>(R.id.tvAreaNo).text.toString().replace("+", "")
        findViewById<CRoundTextView>(R.id.tvSendCode).isEnabled = false
        viewModel.phoneEditCode(areaCode, phone, "1")
    }
}
