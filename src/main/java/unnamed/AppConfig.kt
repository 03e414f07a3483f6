package unnamed

/**
 * 网页（协议、功能介绍）的地址
 */
object AppConfig {
    /** 以 "/" 结尾 */
    @JvmStatic
    fun getHostServer(): String = "https://agreement.example/"
}
