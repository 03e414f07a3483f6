/*
 * Builder for a centred loading dialog, built on the shared BaseDialog builder.
 */
package unnamed

import android.content.Context

/**
 *     desc   : 加载中对话框，create() 后由调用方 show / dismiss
 */
class LoadingDialog {

    class Builder(context: Context) : BaseDialog.Builder<Builder>(context) {
        init {
            setContentView(R.layout.common_dialog_loading)
            setGravity(BaseDialog.Gravity.CENTER)
            // Taps outside do not close it, so the caller has to dismiss it.
            setCanceledOnTouchOutside(false)
        }
    }
}
