/*
 * Handles the upgrade dialog result for one AppVersionDTO: true hands its packageUrl to
 * ApkInstaller, false writes two per-version keys to the key-value store; it is open so the
 * settings callback reuses it.
 */
package com.beldavio.main.ui

import android.app.Activity
import com.beldavio.mycommon.entity.response.AppVersionDTO
import unnamed.ApkInstaller
import unnamed.DateUtils
import unnamed.KvStore
import unnamed.UpgradeDialog
import java.util.Date

/**
 * 升级对话框的回调：立即更新把安装包地址交给安装器（下载并安装）；下次再说/跳过记下该版本已点过和当天日期，
 * MainActivity 据此决定是否再次弹出
 */
open class UpgradeClickListener(private val dto: AppVersionDTO, private val activity: Activity) :
    UpgradeDialog.UpdateCallBack {

    override fun onUpdate(status: Boolean) {
        if (status) {
            ApkInstaller.install(activity, dto.packageUrl)
        } else {
            // Keys carry the version string: version "2.1.0" stores updateVersion2.1.0 = false and
            // updateVersionTime2.1.0 = the current date as yyyy-MM-dd.
            KvStore.instance().mmkv().encode("updateVersion" + dto.version, false)
            KvStore.instance().mmkv().encode("updateVersionTime" + dto.version, DateUtils.format(Date(), "yyyy-MM-dd"))
        }
    }
}
