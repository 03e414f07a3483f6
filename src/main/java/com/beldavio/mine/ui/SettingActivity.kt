/*
 * Settings screen: initView wires each row to its action (H5 pages through ARouter, a call dialog,
 * cache clearing, update checking and logout), and initData fills the version and cache labels and
 * subscribes to events. Update checking is a round trip: the check-update row asks MineViewModel
 * for version info, the appVersionData observer parses the JSON reply, and either an upgrade
 * dialog or a toast follows. Logout clears the stored token and the doctor profile fields, posts a
 * finish event over RxBus and opens the splash screen. The finish subscription is kept in
 * finishEvent and released in onDestroy.
 */
package com.beldavio.mine.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.annotation.RequiresApi
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.base.base.BaseApplication
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.common.activity.getActivityContext
import com.beldavio.common.entity.CommonResponseStrDTO
import com.beldavio.common.event.AvtivityFinishEvent
import com.beldavio.common.service.DoctorInfoService
import com.beldavio.common.views.dialog.SimpleDialog
import com.beldavio.mine.viewmodel.MineViewModel
import com.beldavio.mycommon.entity.response.AppVersionDTO
import com.beldavio.mycommon.entity.response.CommonResponseAnyDTO
import com.google.gson.reflect.TypeToken
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.mine_activity_setting.*
import unnamed.ApkInstaller
import unnamed.AppConfig
import unnamed.AppConst
import unnamed.CacheUtils
import unnamed.ClickShortDialog
import androidx.core.content.ContextCompat
import unnamed.InstallConfig
import unnamed.JsonUtils
import unnamed.KvStore
import unnamed.PhoneUtils
import unnamed.R
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.RxBus
import unnamed.ToastUtils
import unnamed.UpgradeDialog
import unnamed.click
import unnamed.hide
import unnamed.show

/**
 * 设置页面
 */
@Route(path = "/mine/SettingActivity")
class SettingActivity : KMyLoadSirActivity(R.layout.mine_activity_setting) {

    /**
     * Created on first access and scoped to this activity through ViewModelProvider, so the
     * check-update click and the observer in initData share one instance and one appVersionData
     * stream.
     */
    val viewModel: MineViewModel by lazy {
        ViewModelProvider(this).get(
            MineViewModel::class.java)
    }

    /**
     * Holds the RxBus subscription made in registerEvent, so that onDestroy can pass it to
     * unSubscribeRxBus. It stays null until registerEvent runs.
     */
    private var finishEvent: Disposable? = null

    override fun initView() {
        // The row is hidden first. The phone check below then sets the final visibility of the
        // test row together with its divider vLine5.
        llTestSetting.hide() //测试设置
        val currentPhone = KvStore.instance.getKv().decodeString("currentUserPhone")
        val testPhone = listOf("10000000001", "10000000002")

        // The row shows only when the stored phone string equals one of the listed entries
        // exactly. Any other value hides both the row and the divider.
        if (testPhone.contains(currentPhone)) {
            llTestSetting.show()
            vLine5.show()
        } else {
            llTestSetting.hide()
            vLine5.hide()
        }

        //测试设置
        llTestSetting.click {
            ARouter.getInstance().build("/mine/TestSettingActivity").navigation()
        }
        //手机号
        llPhone.click {
            ClickShortDialog.ClickShortDialogBuilder(getActivityContext())
                .setButtonColor(ContextCompat.getColor(applicationContext, R.color.theme_color_3F6FFF))
                .setShowButtonLeftVisibility(true)
                .setShowButtonTypeTwo(true)
                .setLeftText(resources.getString(R.string.mine_call_cancel))
                .setRightText(resources.getString(R.string.mine_call_sure))
                .setMessageTitle(resources.getString(R.string.mine_call_title))
                .setMessage(resources.getString(R.string.mine_call_phone))
                .setCallback(object : ClickShortDialog.SelectCallBack {
                    // Only the call button (status true) dials the service number.
                    override fun selectCallBack(status: Boolean) {
                        if (status) PhoneUtils.call(this@SettingActivity, resources.getString(R.string.mine_service_phone))
                    }
                }).show()
        }

        //用户协议
        llUserAgreement.click {
            // The page URL is the host server value joined to a relative path by plain
            // concatenation, with no separator added here. The same pattern serves the two
            // agreement rows below.
            ARouter.getInstance().build(AppConst.H5_Activity)
                .withString(AppConst.W_VIEW_URL, AppConfig.getHostServer() + "personalcenter/about/user_agreement")
                .withString(AppConst.W_VIEW_TITLE, resources.getString(R.string.common_register_aggrement1))
                .navigation()
        }

        //服务协议
        llServiceAgreement.click {
            ARouter.getInstance().build(AppConst.H5_Activity)
                .withString(AppConst.W_VIEW_URL, AppConfig.getHostServer() + "personalcenter/about/service_agreement")
                .withString(AppConst.W_VIEW_TITLE, resources.getString(R.string.mine_setting_agreement_service))
                .navigation()
        }

        //功能介绍
        llFunctionIntroduce.click {
            ARouter.getInstance().build(AppConst.H5_Activity)
                .withString(AppConst.W_VIEW_URL, AppConfig.getHostServer() + "personalcenter/about/app_description")
                .withString(AppConst.W_VIEW_TITLE, resources.getString(R.string.mine_setting_function_introduce))
                .navigation()
        }

        //清除缓存
        llClearLocalCache.click {
            SimpleDialog.ConfirmDialogBuilder(this@SettingActivity)
                .setMessage("是否清除全部缓存数据")
                .setButtonColor(ContextCompat.getColor(applicationContext, R.color.theme_color_3F6FFF))
                .setCallback(object : SimpleDialog.SelectCallBack {
                    override fun selectCallBack(status: Boolean) {
                        // The size label is refreshed right after clearing, so the displayed cache
                        // size matches what is left on disk. Cancel leaves the cache as it is.
                        if (status) {
                            CacheUtils.clearAllCache(this@SettingActivity)
                            fillData()
                        }
                    }
                }).show()
        }

        //检查更新
        llCheckUpdate.click {
            // This call only starts the request. The reply arrives through the appVersionData
            // observer registered in initData, which hands it to queryUserVersionDetailInfo.
            viewModel.getAppVersionInfo()
        }

        //关于我们
        llAboutUs.click {
            ARouter.getInstance().build(AppConst.ABOUT_US).navigation()
        }
        //药品销售推广协议
        llProductSalesPromotionAgreement.click {
            // Unlike the other agreement rows, this one opens its own route with a fixed full URL
            // instead of one built from the host server.
            ARouter.getInstance().build(AppConst.PRODUCT_SALES_PROMOTION_AGREEMENT)
                .withString(AppConst.W_VIEW_URL, "https://agreement.example/web/agreement/sale_agreement_doctor.html")
                .withString(AppConst.W_VIEW_TITLE, resources.getString(R.string.mycommon_doctor_user_sales_promotion_agreement))
                .navigation()
        }

        //退出登录
        tvLoginOut.click {
            SimpleDialog.ConfirmDialogBuilder(getActivityContext())
                .setButtonColor(ContextCompat.getColor(applicationContext, R.color.theme_color_3F6FFF))
                .setMessage(resources.getString(R.string.common_sure_log_out))
                .setCallback(object : SimpleDialog.SelectCallBack {
                    override fun selectCallBack(status: Boolean) {
                        // Only the confirm button acts. The doctor info service is set offline
                        // first, while the stored token is still in place.
                        if (status) {
                            (ARouter.getInstance()
                                .build("/doctorinfoservice/DoctorInfo")
                                .navigation() as DoctorInfoService).setOnlineStatus(false)
                            // The session ends: the stored token goes, the main page closes on the
                            // finish event, and the splash routes to login.
                            KvStore.instance.getKv().encode("Authorization", "")
                            // registerEvent subscribes this page to the same event type, so its
                            // own subscription also calls finish(). showLogout then calls finish()
                            // as well.
                            RxBus.getInstance().post(AvtivityFinishEvent())
                            showLogout(CommonResponseStrDTO())
                        }
                    }
                }).show()
        }
    }

    override fun initData() {
        // The version name read from InstallConfig is substituted into the
        // mine_setting_version_name format string.
        tvVersion.text = String.format(resources.getString(R.string.mine_setting_version_name), InstallConfig.getInstance().getVersionName(BaseApplication.getInstance()))
        // The observer is tied to this activity's lifecycle. Each JSON string the view model emits
        // is parsed and acted on once.
        viewModel.appVersionData.observe(this) {
            queryUserVersionDetailInfo(it)
        }

        // The cache size label is filled here and again after each confirmed clear.
        fillData()

        registerEvent()
    }

    private fun fillData() {
        // CacheUtils returns the size already formatted as text, and it is shown as is.
        tvCacheValue.text = CacheUtils.getTotalCacheSize(this)
    }

    private fun queryUserVersionDetailInfo(result: String) {
        // The TypeToken carries the full generic type, so the data field comes back as
        // AppVersionDTO. The parsed info object is then used without a null check.
        val info: CommonResponseAnyDTO<AppVersionDTO?> = JsonUtils.fromLocalJson(
            result,
            object : TypeToken<CommonResponseAnyDTO<AppVersionDTO?>?>() {}.type
        )
        val appVersionDTO = info.data
        // There are three outcomes. If data is null, the toast shows. If data is present with
        // isUpgrade false, the same toast shows. If isUpgrade is true, an upgrade dialog opens
        // with the prompt, version and upgradeType from the reply.
        if (appVersionDTO == null) {
            ToastUtils.showToast(BaseApplication.getInstance(), "当前已是最新版本")
        }
        appVersionDTO?.let {
            //APP版本更新状态
            if (it.isUpgrade) {
                // UpgradeConfirmCallback receives both the version DTO and this activity.
                UpgradeDialog.UpgradeDialogBuilder(getActivityContext())
                    .setPrompt(it.upgradePrompt)
                    .setVersion(it.version)
                    .setUpgradeType(it.upgradeType)
                    .setCallback(UpgradeConfirmCallback(it, this))
                    .show()
            } else {
                ToastUtils.showToast(BaseApplication.getInstance(), "当前已是最新版本")
            }
        }
    }

    /**
     * 注册事件
     */
    private fun registerEvent() {
        // Every AvtivityFinishEvent posted on the bus closes this page, including the one posted
        // by the logout confirmation above.
        finishEvent = RxBus.getInstance().toObservable(AvtivityFinishEvent::class.java)
            .subscribe { finish() }
    }

    /**
     * 登出
     */
    private fun showLogout(it: CommonResponseStrDTO) {
        (ARouter.getInstance().build("/doctorinfoservice/DoctorInfo").navigation() as DoctorInfoService).setDoctorName("")
        (ARouter.getInstance().build("/doctorinfoservice/DoctorInfo").navigation() as DoctorInfoService).setDoctorHospital("")
        (ARouter.getInstance().build("/doctorinfoservice/DoctorInfo").navigation() as DoctorInfoService).setDoctorAvatar("")
        // The three profile fields have been blanked by this point, before the splash screen
        // opens. This page then finishes.
        ARouter.getInstance().build("/main/SplashActivity").navigation()
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK return with request code 10086, the code used by
        // startInstallPermissionSettingActivity, starts installing the APK at InstallConfig's
        // apkUrl. Any other result does nothing here.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10086) {
                ApkInstaller.install(
                    this,
                    InstallConfig.getInstance()
                        .apkUrl
                )
            }
        }
    }

    /**
     * 开启设置安装未知来源应用权限界面
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun startInstallPermissionSettingActivity() {
        // The package: URI names this app, so the system page opens on this app's own
        // unknown-sources setting.
        val packageURI = Uri.parse("package:$packageName")
        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI)
        startActivityForResult(intent, 10086)
    }

    private fun verifyInstallation() {
        // Before Android O (API 26) there is no per-app install permission to check, and the APK
        // installs at once. From O on, canRequestPackageInstalls decides between installing now
        // and first opening the settings page. That page's result comes back through
        // onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!(packageManager.canRequestPackageInstalls())) {
                startInstallPermissionSettingActivity()
            } else {
                ApkInstaller.install(this, InstallConfig.getInstance().apkUrl)
            }
        } else {
            ApkInstaller.install(this, InstallConfig.getInstance().apkUrl)
        }
    }

    /**
     * The screen title comes from this string resource.
     */
    override fun getTitleResId(): Int {
        return R.string.mine_setting
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the finish-event subscription so that it does not outlive the page.
        unSubscribeRxBus(finishEvent)
    }
}
