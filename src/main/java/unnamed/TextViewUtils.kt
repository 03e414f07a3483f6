/*
 * Sets a TextView's text color from a color resource id.
 */
package unnamed

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * 文字颜色
 */
object TextViewUtils {

    @JvmStatic
    fun setTextColorRes(textView: TextView, @ColorRes colorRes: Int) {
        // Resolves the id to a color through the view's own context.
        textView.setTextColor(ContextCompat.getColor(textView.context, colorRes))
    }
}
