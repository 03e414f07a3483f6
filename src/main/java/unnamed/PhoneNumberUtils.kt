package unnamed

/**
 * 手机号校验。
 */
object PhoneNumberUtils {

    /** 大陆手机号：1 开头，第二位 3-9，共 11 位数字 */
    @JvmStatic
    fun isMobileNumber(phone: String?): Boolean =
        phone != null && Regex("^1[3-9]\\d{9}$").matches(phone)
}
