/*
 * Focuses an input field and asks the system to show the soft keyboard for it.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * 软键盘
 */
object SoftInputHelper {

    /** 让输入框取得焦点并弹出软键盘 */
    @JvmStatic
    fun showSoftInput(activity: Activity, editText: EditText?) {
        editText ?: return
        // Focus comes first, because the input method is shown for the focused view. A null field
        // makes the call do nothing.
        editText.requestFocus()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun show(activity: Activity, editText: EditText?) = showSoftInput(activity, editText)
}
