package unnamed

import android.app.Activity

/**
 * 应用路由助手：ARouterUtils 的跳转，以各调用方使用的名字提供
 */
object AppRouterHelper {

    /** 按认证状态打开身份选择页 */
    @JvmStatic
    fun navigateByStatus(status: Int) = ARouterUtils.startToChooseIdentityActivity(status)

    @JvmStatic
    fun openAudit(status: Int) = ARouterUtils.startToChooseIdentityActivity(status)

    /** 打开主页面 */
    @JvmStatic
    fun startToMainActivity() = ARouterUtils.startToMainActivity()

    /** 打开主页面并关闭当前页面 */
    @JvmStatic
    fun launchMain(activity: Activity) = ARouterUtils.startToMainActivity(activity)

    @JvmStatic
    fun navigateToMain(activity: Activity) = ARouterUtils.startToMainActivity(activity)

    @JvmStatic
    fun startToMainActivityAndFinish(activity: Activity) = ARouterUtils.startToMainActivity(activity)
}
