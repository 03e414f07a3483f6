package unnamed

/**
 * 手机号：格式检查与中间四位隐藏
 */
object PhoneNumberUtils {

    /** 1 开头的 11 位数字 */
    @JvmStatic
    fun isPhoneNumber(phone: String?): Boolean = phone != null && Regex("^1\\d{10}$").matches(phone)

    /** 大陆手机号：1 开头，第二位 3-9，共 11 位数字 */
    @JvmStatic
    fun isMobileNumber(phone: String?): Boolean =
        phone != null && Regex("^1[3-9]\\d{9}$").matches(phone)

    /** 13800000001 -> 138****0001；不是 11 位时原样返回 */
    @JvmStatic
    fun hideMiddleMobile(phone: String): String =
        if (phone.length == 11) phone.substring(0, 3) + "****" + phone.substring(7) else phone
}
