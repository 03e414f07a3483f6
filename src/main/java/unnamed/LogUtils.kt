package unnamed

import com.orhanobut.logger.Logger

object LogUtils {
    @JvmStatic
    fun log(tag: String, msg: String) {
        Logger.t(tag).d(msg)
    }

    @JvmStatic
    fun log(msg: String) {
        Logger.d(msg)
    }

    @JvmStatic
    fun d(msg: String) = log(msg)
}

/** 以 debug 级别输出本字符串 */
fun String.toLogD() {
    Logger.d(this)
}

/** 以本字符串为 tag 输出 msg */
fun String.log(msg: String) {
    LogUtils.log(this, msg)
}

/** AppLog 与 LogUtils 是同一个日志工具 */
typealias AppLog = LogUtils
