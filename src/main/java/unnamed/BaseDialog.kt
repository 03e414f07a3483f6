package unnamed

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

/**
 *     desc   : 对话框基类，子类通过 Builder 设置布局、位置、动画后 show()
 */
open class BaseDialog(context: Context) : Dialog(context) {

    /** 对话框在窗口中的位置 */
    object Gravity {
        const val CENTER = android.view.Gravity.CENTER
        const val BOTTOM = android.view.Gravity.BOTTOM
    }

    /** 窗口动画 */
    object AnimStyle {
        const val DEFAULT = android.R.style.Animation_Dialog
    }

    /**
     * The layout is inflated at setContentView, so subclasses can look up views in their init;
     * the dialog itself is created on the first show() or create() and reused after that.
     */
    @Suppress("UNCHECKED_CAST")
    open class Builder<B : Builder<B>>(val context: Context) {

        val resources: Resources get() = context.resources

        private var contentView: View? = null
        private var gravity = Gravity.CENTER
        private var animStyle = AnimStyle.DEFAULT
        private var cancelable = true
        private var canceledOnTouchOutside = true
        private var dialog: BaseDialog? = null

        fun setContentView(@LayoutRes layoutId: Int): B {
            // inflated against a parent so the layout's own width and height are kept
            contentView = LayoutInflater.from(context).inflate(layoutId, FrameLayout(context), false)
            return this as B
        }

        fun setGravity(gravity: Int): B {
            this.gravity = gravity
            return this as B
        }

        fun setAnimStyle(animStyle: Int): B {
            this.animStyle = animStyle
            return this as B
        }

        open fun setCancelable(cancelable: Boolean): B {
            this.cancelable = cancelable
            dialog?.setCancelable(cancelable)
            return this as B
        }

        open fun setCanceledOnTouchOutside(cancel: Boolean): B {
            this.canceledOnTouchOutside = cancel
            dialog?.setCanceledOnTouchOutside(cancel)
            return this as B
        }

        fun <V : View> findViewById(@IdRes id: Int): V = contentView!!.findViewById<V>(id)!!

        fun gone(view: View) {
            view.visibility = View.GONE
        }

        fun show(view: View) {
            view.visibility = View.VISIBLE
        }

        open fun create(): BaseDialog {
            dialog?.let { return it }
            val created = BaseDialog(context)
            created.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
            created.setContentView(contentView!!, contentView!!.layoutParams)
            created.setCancelable(cancelable)
            created.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside)
            created.window?.let { window ->
                window.setGravity(gravity)
                window.setWindowAnimations(animStyle)
                if (gravity == Gravity.BOTTOM) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            }
            dialog = created
            return created
        }

        open fun show(): BaseDialog {
            val shown = create()
            if (!shown.isShowing) {
                shown.show()
            }
            return shown
        }

        fun isShowing(): Boolean = dialog?.isShowing == true

        open fun dismiss() {
            dialog?.dismiss()
        }
    }
}
