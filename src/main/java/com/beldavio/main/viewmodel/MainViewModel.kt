/*
 * Requests the latest version upgrade type for the running app and publishes the response through
 * appVersionData, which observers read once the callback fires.
 */
package com.beldavio.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.beldavio.base.base.BaseApplication
import com.beldavio.mycommon.entity.response.AppVersionDTO
import unnamed.ApiCallback
import unnamed.InstallConfig
import unnamed.RequestFactory

/**
 * @Description: 和业务代码有关的ViewModel
 */
class MainViewModel : ViewModel() {
    val appVersionData = MutableLiveData<AppVersionDTO>()

    /**
     * 获取App 版本号信息
     */
    fun getAppVersionInfo() {
        // Sends the installed version name with versionType "3"; only onSuccess is overridden
        // here, so appVersionData changes only on success, possibly to null.
        RequestFactory.create("/edocyundtx-yyxq-api/edocyundtx-yyxq-doctor/doctor/latestVersionUpgradeType")
            .params("versionNo", InstallConfig.instance().versionName(BaseApplication.getInstance()))
            .params("versionType", "3")
            .execute(object : ApiCallback<AppVersionDTO>() {
                override fun onSuccess(entity: AppVersionDTO?) {
                    appVersionData.value = entity
                }
            })
    }
}
