/*
 * Formats a Date with a new China-locale SimpleDateFormat on each call, so calls share no
 * formatter.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 日期格式化
 */
object DateUtils {

    @JvmStatic
    fun format(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.CHINA).format(date)
}
