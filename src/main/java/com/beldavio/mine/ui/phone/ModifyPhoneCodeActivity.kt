/*
 * Confirms a phone number change with an SMS verification code. initData registers two LiveData
 * observers and starts a 60-second resend countdown on tvResendCode as soon as the screen opens.
 * The countdown runs through WithoutLeakHandler, which posts to itself once per second and shares
 * the countdown field with the activity. initView submits the entered code together with phone and
 * areaCode. When the update succeeds, the new phone and token are saved to KvStore and the common
 * HTTP headers, and then the screen closes.
 */
package com.beldavio.mine.ui.phone

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.base.base.BaseApplication
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.common.entity.CommonResponseStrDTO
import com.beldavio.common.views.PhoneCode
import com.beldavio.common.views.click.CTextView
import com.beldavio.mine.R
import com.beldavio.mine.entity.response.PhoneChangeEntity
import com.beldavio.mine.viewmodel.MineViewModel
import com.beldavio.mycommon.entity.response.doc.DoctorInfomationEntity
import com.beldavio.network.model.HttpHeaders
import java.lang.ref.WeakReference
import unnamed.HttpClientManager
import unnamed.KvStore
import unnamed.PhoneUtils
import unnamed.ToastUtils
import unnamed.clickFlowTask

@Route(path = "/mine/ModifyPhoneCodeActivity")
class ModifyPhoneCodeActivity : KMyLoadSirActivity(R.layout.mine_modify_mobile_phone_code) {
    companion object {
        const val VERIFICATION_CODE = 100

        /**
         * Holds the activity through a WeakReference so that pending delayed messages do not keep
         * a destroyed activity alive. If the activity has already been collected, the message is
         * dropped and the countdown stops.
         */
        private class WithoutLeakHandler(activity: ModifyPhoneCodeActivity) : Handler() {
            /** 弱引用 Activity 对象 */
            private var activityRef: WeakReference<ModifyPhoneCodeActivity> = WeakReference<ModifyPhoneCodeActivity>(activity)
            override fun handleMessage(msg: Message) {
                if (activityRef.get() == null) {
                    return
                }
                val activity = activityRef.get()
                when (msg.what) {
                    VERIFICATION_CODE -> {
                        // While countdown is above zero, each tick decrements it, shows the
                        // remaining seconds in grey and schedules the next tick 1000 ms later.
                        // Starting from 60, the label reads 59 down to 0, and the following tick
                        // takes the else branch.
                        if ((activity?.countdown ?: 0) > 0) {
                            activity!!.countdown = activity.countdown - 1
                            activity.findViewById<CTextView>(R.id.tvResendCode).text = String.format(
                                activity.resources.getString(R.string.mine_count_down),
                                activity.countdown.toString() + "秒后"
                            )
                            activity.findViewById<CTextView>(R.id.tvResendCode).setTextColor(ContextCompat.getColor(
                                activity, R.color.base_color_999999))
                            sendEmptyMessageDelayed(VERIFICATION_CODE, 1000)
                        } else {
                            // Resetting to 60 lets the next countdown run a full cycle. The button
                            // is then re-enabled and given the theme colour so it can be pressed
                            // again.
                            activity?.countdown = 60
                            activity?.findViewById<CTextView>(R.id.tvResendCode)?.isEnabled = true
                            activity?.findViewById<CTextView>(R.id.tvResendCode)?.text = String.format(
                                activity!!.resources.getString(R.string.mine_count_down),
                                "")
                            activity?.findViewById<CTextView>(R.id.tvResendCode)?.setTextColor(ContextCompat.getColor(
                                activity, R.color.theme_color_3F6FFF))
                        }
                    }
                }
            }

        }
    }

    /**
     * Created while the activity's fields are initialised, so the handler is bound to the looper
     * of the thread that builds the activity.
     */
    private var handler: Handler = WithoutLeakHandler(this)
    /**
     * Read and written only inside handleMessage, where it counts down the seconds before a resend
     * is allowed.
     */
    private var countdown = 60
    /**
     * Filled by ARouter's Autowired injection from the route extras. If nothing is injected, it
     * stays empty.
     */
    @Autowired
    @JvmField
    var phone: String = ""

    @Autowired
    @JvmField
    var areaCode: String = ""

    private val viewModel: MineViewModel by lazy {
        ViewModelProvider(this).get(MineViewModel::class.java)
    }

    override fun initData() {
        // A non-null PhoneChangeEntity is treated as a successful change. Null values are ignored,
        // so the screen stays open.
        viewModel.updateDoctorInfoStatus.observe(this, { entity: PhoneChangeEntity? ->
            if (entity != null) {
                ToastUtils.showToast(
                    BaseApplication.getContext(),
                    resources.getString(R.string.mine_update_success)
                )
                val doctorInfoEntity = KvStore.getInstance().getObject(
                    "DoctorInfoJson",
                    DoctorInfomationEntity::class.java
                )
                // Overwrites the phone in the stored doctor profile with the formatted form of the
                // raw input.
                doctorInfoEntity.phone = PhoneUtils.formatPhone(phone)
                // 更新用户信息
                doctorInfoEntity.saveInfo()
                KvStore.getInstance().getStore().encode(
                    "currentUserPhone",
                    phone
                )
                // The new token replaces both the stored Authorization value and the shared
                // request header. Later requests therefore use it without a new login.
                KvStore.getInstance().getStore().encode("Authorization", entity.token)
                val httpHeaders: HttpHeaders? = HttpClientManager.getInstance().getCommonHeaders()
                if (httpHeaders != null) {
                    httpHeaders.put("Authorization", entity.token)
                }
                finish()
            }
        })

        // A successful send starts a new countdown. A failed or null result re-enables the button
        // right away so the user can retry.
        viewModel.phoneEditCodeStatus.observe(this, { result: CommonResponseStrDTO? ->
            if (result != null) {
                if (result.isSuccess) {
                    ToastUtils.showToast(
                        BaseApplication.getContext(),
                        resources.getString(R.string.mine_code_send_success)
                    )
                    handler.sendEmptyMessage(VERIFICATION_CODE)
                } else {
                    ToastUtils.showToast(BaseApplication.getContext(), result.getMsg())
                    findViewById<CTextView>(R.id.tvResendCode).isEnabled = true
                }
            } else {
                findViewById<CTextView>(R.id.tvResendCode).isEnabled = true
            }
        })

        // The button starts disabled and is released only by the countdown's else branch.
        findViewById<CTextView>(R.id.tvResendCode)?.isEnabled = false
        handler.sendEmptyMessage(VERIFICATION_CODE)
    }

    override fun initView() {
        if (!TextUtils.isEmpty(phone)) {
            findViewById<TextView>(R.id.tvCodeTips).text =
                String.format(
                    resources.getString(R.string.mine_enter_verification_code_format),
                    phone
                )
        }
        findViewById<CTextView>(R.id.tvResendCode)?.text = String.format(
            activity.resources.getString(R.string.mine_count_down),
            ""
        )
        findViewById<PhoneCode>(R.id.pcCode).setOnInputListener(object : PhoneCode.OnInputListener {
            override fun onInputComplete(code: String?) {
                // Nothing is sent if the code or the area code is empty.
                if (TextUtils.isEmpty(code) || TextUtils.isEmpty(areaCode)) {
                    return
                }
                // The isEmpty check above rules out a null code, so the !! cannot throw here.
                viewModel.updateDoctorInfo(phone, code!!, areaCode)
            }

            override fun onInputIncomplete() {}
        })
        findViewById<CTextView>(R.id.tvResendCode).clickFlowTask {
            resendCode()
        }
    }

    /**
     * The button stays disabled until the phoneEditCodeStatus observer re-enables it on failure,
     * or until a countdown started on success runs out.
     */
    private fun resendCode() {
        viewModel.phoneEditCode(areaCode, phone, "1")
        findViewById<CTextView>(R.id.tvResendCode).isEnabled = false
    }

    override fun getTitleResId(): Int {
        return R.string.mine_please_enter_verification_code
    }

}
