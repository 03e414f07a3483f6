/*
 * Holds a login path, phone and account key strings, and a registration page address.
 */
package unnamed

object AppConstants2 {

    const val FLASH_MOBILE_LOGIN_PATH = "/samplecodtx-yyxq-api/sampleco-auth/app/flashMobileLogin"
    const val PHONE_NUMBER_KEY = "phoneNumber"
    const val ACCOUNT_INFO_KEY = "accountInfo"
    const val REGISTER_URL = "https://www.app-service.example/register.html"

}
