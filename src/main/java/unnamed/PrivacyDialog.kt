/*
 * Builds a centered, non-cancelable privacy-consent dialog with four clickable labels: service
 * agreement, privacy policy, disagree and agree. Each click reports a fixed code (1–4) to an
 * optional SelectCallBack. Only disagree and agree also dismiss the dialog, so the two document
 * links can be opened while it stays up. The callback is read when a click happens, so setCallBack
 * may be called after construction.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.beldavio.base.base.BaseApplication
import com.beldavio.common.views.click.CTextView

class PrivacyDialog {

    /**
     * 选项点击的监听<p>type 1:服务协议 2:隐私政策 3:不同意 4:同意</p>
     */
    interface SelectCallBack {
        fun selectCallBack( type: Int )
    }

    class Builder(activity: FragmentActivity) : BaseDialog.Builder<Builder>(activity) {

        /**
         * When this is null, clicks report nothing, but disagree and agree still dismiss.
         */
        private var callBack: SelectCallBack? = null

        private val tvDoctorFawnServiceAgreement: CTextView by lazy {
            findViewById(R.id.tvDoctorFawnServiceAgreement)
        }

        private val ctvDoctorPrivacyPolicy: CTextView by lazy {
            findViewById(R.id.ctvDoctorPrivacyPolicy)
        }

        private val tvCancle: CTextView by lazy { findViewById(R.id.tvCancle) }
        private val tvConfirm: CTextView by lazy { findViewById(R.id.tvConfirm) }


        /**
         * setContentView must come first, because the lazy view fields call findViewById on their
         * first access below.
         */
        init {
            setContentView(R.layout.login_dialog_privacy)
            setGravity(BaseDialog.Gravity.CENTER)
            setCancelable(false)
            tvCancle.text = "不同意"
            tvConfirm.text = "同意"

            tvDoctorFawnServiceAgreement.setClickFlowListener {
                callBack?.run { selectCallBack(1) }
            }
            ctvDoctorPrivacyPolicy.setClickFlowListener {
                callBack?.run { selectCallBack(2) }
            }
            // For example, tapping disagree sends 3 and then dismisses; tapping the privacy policy
            // sends 2 and leaves the dialog open.
            tvCancle.setClickFlowListener {
                callBack?.run { selectCallBack(3) }
                dismiss()
            }
            tvConfirm.setClickFlowListener {
                callBack?.run { selectCallBack(4) }
                dismiss()
            }

            // The agree label and both document links get the theme color, while disagree keeps
            // its color from the layout.
            tvConfirm.setTextColor(BaseApplication.getInstance().resources.getColor(R.color.theme_color_3F6FFF))
            tvDoctorFawnServiceAgreement.setTextColor(BaseApplication.getInstance().resources.getColor(R.color.theme_color_3F6FFF))
            ctvDoctorPrivacyPolicy.setTextColor(BaseApplication.getInstance().resources.getColor(R.color.theme_color_3F6FFF))
        }

        /**
         * This replaces any earlier callback and returns the builder so calls can be chained.
         */
        fun setCallBack(callBack: SelectCallBack): Builder {
            this.callBack = callBack
            return this
        }
    }
}
