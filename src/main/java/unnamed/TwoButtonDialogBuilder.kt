/*
 * Builds a centred dialog from a fixed two-button layout. Self-typed generics let every setter
 * return the subclass type for chaining. The view fields are looked up lazily from the content
 * view. Both buttons report to a single stored listener, if one is set, and then dismiss. A
 * subclass sets that listener through setResultListener, while callers only choose texts, colours
 * and whether cancel is visible.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import android.widget.TextView

/**
 * 标题、内容、取消和确定两个按钮的对话框，ConfirmDialog、NotificationDialog、SimpleDialog、
 * PromptDialog、ClickShortDialog 共用。确定回调 true，取消回调 false，然后关闭。
 */
@Suppress("UNCHECKED_CAST")
open class TwoButtonDialogBuilder<B : TwoButtonDialogBuilder<B>>(context: Context) :
    BaseDialog.Builder<B>(context) {

    /**
     * Null until a subclass calls setResultListener. A tap before then still dismisses the dialog
     * but reports nothing.
     */
    private var result: ((Boolean) -> Unit)? = null
    /**
     * These lazy lookups are first touched by the click wiring in init, after setContentView, so
     * they resolve against that layout.
     */
    private val tvTitle: TextView by lazy { findViewById(R.id.tvDialogTitle) }
    private val tvMessage: TextView by lazy { findViewById(R.id.tvDialogMessage) }
    private val tvCancel: TextView by lazy { findViewById(R.id.tvDialogCancel) }
    private val tvConfirm: TextView by lazy { findViewById(R.id.tvDialogConfirm) }

    init {
        setContentView(R.layout.common_dialog_two_button)
        setGravity(BaseDialog.Gravity.CENTER)
        tvCancel.setOnClickListener {
            result?.invoke(false)
            dismiss()
        }
        tvConfirm.setOnClickListener {
            result?.invoke(true)
            dismiss()
        }
    }

    /** The listener gets true for the confirm button and false for the cancel button. */
    protected fun setResultListener(result: (Boolean) -> Unit): B {
        this.result = result
        // The unchecked cast holds only while each subclass passes itself as B.
        return this as B
    }

    fun setTitle(title: String): B {
        tvTitle.text = title
        // An empty title hides the title view instead of leaving a blank row. Any other text shows
        // it again.
        if (TextUtils.isEmpty(title)) gone(tvTitle) else show(tvTitle)
        return this as B
    }

    fun setMessage(message: String): B {
        tvMessage.text = message
        return this as B
    }

    fun setContent(content: String): B = setMessage(content)

    fun setMessageColor(color: Int): B {
        tvMessage.setTextColor(color)
        return this as B
    }

    fun setConfirmText(text: String): B {
        tvConfirm.text = text
        return this as B
    }

    fun setConfirmTextColor(color: Int): B {
        tvConfirm.setTextColor(color)
        return this as B
    }

    fun setCancelText(text: String): B {
        tvCancel.text = text
        // Setting a cancel text also makes the button visible, even after setCancelVisible(false).
        // To keep it hidden, call setCancelVisible after this.
        show(tvCancel)
        return this as B
    }

    fun setCancelTextColor(color: Int): B {
        tvCancel.setTextColor(color)
        return this as B
    }

    fun setCancelVisible(visible: Boolean): B {
        if (visible) show(tvCancel) else gone(tvCancel)
        return this as B
    }
}
