/*
 * Opens the dialer with a number filled in, after stripping every character that is not a digit.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * 电话号码
 */
object PhoneUtils {

    /** 打开拨号界面，号码已填好 */
    @JvmStatic
    fun call(activity: Activity, phone: String) {
        // Only digits are kept, so 138 0000-0001 dials 13800000001. ACTION_DIAL fills in the
        // dialer without placing the call.
        activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + formatPhone(phone))))
    }

    /** 只留数字（去掉空格、横线等） */
    @JvmStatic
    fun formatPhone(phone: String): String = phone.filter { it.isDigit() }
}
