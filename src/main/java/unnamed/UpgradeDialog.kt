/*
 * Builds an update dialog on top of BaseDialog.Builder that the user cannot dismiss by tapping
 * outside. The init block loads the layout, shows the installed version and wires both buttons:
 * each passes true or false to the callback, then dismisses. Chainable setters fill in the content
 * text, the new version and the cancel button mode. Several alias setters only forward to
 * setContent, setCallBack or setUpdateStatus. The callback has to be set before the user taps a
 * button, or the tap only closes the dialog.
 */
package unnamed

import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.beldavio.base.base.BaseApplication
import com.beldavio.common.views.click.CRoundTextView

/**
 *     desc   : 更新弹出框
 */
 
class UpgradeDialog {

    class UpgradeDialogBuilder(activity: FragmentActivity) :
        BaseDialog.Builder<UpgradeDialogBuilder>(activity) {

        /**
         * Stays null until setCallBack or one of its aliases runs; the click handlers use safe
         * calls, so a null callback just dismisses.
         */
        private var callBack: UpdateCallBack? = null
        /**
         * Each view is looked up on first access, and init touches them only after setContentView
         * has run.
         */
        private val tvUpdateNow: CRoundTextView by lazy { findViewById(R.id.tvUpdateNow) }
        private val tvUpdateContent: TextView by lazy { findViewById(R.id.tvUpdateContent) }
        private val tvVersion: TextView by lazy { findViewById(R.id.tvVersion) }
        private val tvCurrentVersion: TextView by lazy { findViewById(R.id.tvCurrentVersion) }
        private val tvCancle: CRoundTextView by lazy { findViewById(R.id.tvCancel) }

        init {

            // This must come before any lazy view is read below, because findViewById can only
            // find views in the loaded layout.
            setContentView(R.layout.mycommon_dialog_update)

            setAnimStyle(BaseDialog.AnimStyle.DEFAULT)

            // 点击外部是否可以取消
            setCancelable(false)

            tvCurrentVersion?.setText(String.format(context.resources.getString(R.string.mycommon_setting_current_version_v_name), InstallConfigEntry.getInstance().getVersionName(BaseApplication.getInstance())))

            // 把这个TextView变成可以滚动的
            tvUpdateContent.movementMethod = ScrollingMovementMethod.getInstance()
            // Update reports true and cancel reports false; the callback runs before dismiss.
            tvUpdateNow.onClick {
                callBack?.onUpdate(true)
                dismiss()
            }
            tvCancle.onClick {
                callBack?.onUpdate(false)
                dismiss()
            }

        }

        // 设置内容
        fun setContent(content: String): UpgradeDialogBuilder {
            // Empty content keeps whatever text the layout already shows.
            if (!TextUtils.isEmpty(content)) {
                tvUpdateContent.text = content
            }
            return this
        }

        fun setCallBack(callBack: UpdateCallBack): UpgradeDialogBuilder {
            this.callBack = callBack
            return this
        }

        fun setUpgradePrompt(prompt: String): UpgradeDialogBuilder = setContent(prompt)

        fun setPrompt(prompt: String): UpgradeDialogBuilder = setContent(prompt)

        // 升级类型即上面的 updateStatus
        fun setUpgradeType(upgradeType: Int): UpgradeDialogBuilder = setUpdateStatus(upgradeType)

        fun setListener(callBack: UpdateCallBack): UpgradeDialogBuilder = setCallBack(callBack)

        fun setCallback(callBack: UpdateCallBack): UpgradeDialogBuilder = setCallBack(callBack)

        // 1: 隐藏取消按钮；2: 下次再说；3: 跳过当前版本
        fun setUpdateStatus(updateStatus: Int): UpgradeDialogBuilder {
            // Any value other than 1, 2 or 3 (for example 0) leaves the cancel button unchanged.
            when (updateStatus) {
                1 -> {
                    gone(tvCancle)
                }
                2 -> {
                    show(tvCancle)
                    tvCancle.text = context.resources.getString(R.string.mycommon_next_time)

                }
                3 -> {
                    show(tvCancle)
                    tvCancle.text = context.resources.getString(R.string.mycommon_jump_current_version)
                }
            }

            return this
        }

        // 设置版本
        fun setVersion(version: String): UpgradeDialogBuilder {
            // An empty version string skips formatting, so the label keeps its layout text.
            if (!TextUtils.isEmpty(version)) {
                tvVersion.text = String.format(resources.getString(R.string.mycommon_setting_version_only_v_name),version)
            }
            return this
        }

        override fun dismiss() {
            super.dismiss()

        }
    }

    interface UpdateCallBack {
        fun onUpdate(status: Boolean)
    }

}
