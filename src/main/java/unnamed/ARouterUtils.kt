/*
 * Routes through ARouter to the identity-choice page and the main page. Both main-page functions
 * first get a UserInfoService from the router and call getUserInfo. They navigate to
 * /main/MainActivity only from inside that callback, and they ignore the returned entity. For the
 * identity page, only status 3 first fetches certification info.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import android.app.Activity
import com.beldavio.mycommon.service.QualificationsService
import com.beldavio.mycommon.service.UserInfoService

/**
 * 应用路由助手类，用于统一管理应用中的路由跳转
 */
object ARouterUtils {
    
    /**
     * 跳转到身份选择页面
     * 
     * @param status 认证状态
     */
    fun startToChooseIdentityActivity(status: Int) {
        // Only with status 3 does navigation wait for queryCertificationInfo's json, which is sent
        // as doctorCertificationInfo together with status; any other value carries the status
        // extra alone.
        if (status == 3) {
            // 状态为3时先获取认证信息，再带着认证信息跳转
            (ARouter.getInstance().build("/Qualifications/Qualifications").navigation() as QualificationsService)
                .queryCertificationInfo { json ->
                    ARouter.getInstance().build("/login/ChooseIdentityActivity")
                        .withString("doctorCertificationInfo", json)
                        .withInt("status", status)
                        .navigation()
                }
        } else {
            ARouter.getInstance().build("/login/ChooseIdentityActivity")
                .withInt("status", status)
                .navigation()
        }
    }

    /**
     * 跳转到应用主页面
     */
    fun startToMainActivity() {
        (ARouter.getInstance().build("/doctorinfoservice/UserInfoService").navigation() as UserInfoService)
            .getUserInfo { entity ->
                ARouter.getInstance().build("/main/MainActivity").navigation()
            }
    }

    /**
     * 跳转到应用主页面并关闭当前页面
     * @param activity 当前activity
     */
    fun startToMainActivity(activity: Activity) {
        (ARouter.getInstance().build("/doctorinfoservice/UserInfoService").navigation() as UserInfoService)
            .getUserInfo { entity ->
                ARouter.getInstance().build("/main/MainActivity").navigation()
            }
        // finish is called right after getUserInfo is invoked, not from its callback, so it does
        // not wait for the main-page navigation.
        activity.finish()
    }
}
