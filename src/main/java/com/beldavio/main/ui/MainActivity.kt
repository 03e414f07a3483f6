/*
 * Hosts the app's main screen, a pager of three fragments looked up through ARouter, and switches
 * between them through bottom tabs whose icons and text colors setCurrentTab restyles. initView
 * registers event-bus subscriptions, builds the page list in tab order, starts on the home tab and
 * may prompt once for notification permission. initData observes version data from MainViewModel
 * and shows an upgrade dialog, gated by per-version flags in KvStore. The install path asks for
 * the unknown-sources permission on API 26 and later, and resumes in onActivityResult under
 * request code 10086. onDestroy disposes both subscriptions and dismisses the notification dialog
 * before calling super.
 */
package com.beldavio.main.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.common.activity.KMyActivity
import com.beldavio.common.activity.getContext
import com.beldavio.common.event.AvtivityFinishEvent
import com.beldavio.common.event.DoctorInfoRefreshEvent
import com.beldavio.common.views.NoScrollViewPager
import com.beldavio.common.views.click.CLinearLayout
import com.beldavio.main.viewmodel.MainViewModel
import com.beldavio.mycommon.entity.response.AppVersionDTO
import com.beldavio.mycommon.entity.response.doc.DoctorInfomationEntity
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import io.reactivex.disposables.Disposable
import java.util.Date
import unnamed.AppManager
import unnamed.ApkInstaller
import unnamed.AppUpdateChecker
import unnamed.CommonPagerAdapter
import unnamed.ConfirmDialog
import unnamed.DateUtils
import unnamed.EventBus
import unnamed.ImageViewUtils
import unnamed.InstallConfig
import unnamed.KvStore
import unnamed.NotificationDialog
import com.blankj.utilcode.util.NotificationUtils
import unnamed.PageChangeListener
import unnamed.R
import unnamed.TextViewUtils
import unnamed.ToastUtils
import unnamed.UpgradeDialog
import unnamed.ClickFlowUtils

/**
 * Registered under this route path so other modules can open it through ARouter by path instead of
 * by class.
 */
@Route(path = "/main/MainActivity")
class MainActivity : KMyActivity(R.layout.main_activity_main), PageChangeListener {

    /**
     * Written only at the end of setCurrentTab, so a switch to tab 1 that the status check refuses
     * leaves it unchanged.
     */
    private var currentIndex = 0
    /**
     * Lazy, so the ViewModel is first obtained when initData touches it.
     */
    val viewModel: MainViewModel by lazy { ViewModelProvider(this).get(MainViewModel::class.java) }
    /**
     * Both disposables are kept so onDestroy can pass them to unSubscribeRxBus.
     */
    private var doctorRefreshSubsr: Disposable? = null
    private var finishSubsr: Disposable? = null
    /**
     * Built once on first need and reused by later checks.
     */
    private var notificationDialogBuilder: NotificationDialog.NotificationDialogBuilder? = null
    private var pagerAdapter: CommonPagerAdapter? = null
    /**
     * List index equals tab index: 0 home, 1 patient, 2 one of the two mine pages, as filled in
     * initView.
     */
    private val fragments = arrayListOf<Fragment>()
    /**
     * Starts at 0, so the first back press on the home tab always shows the toast instead of
     * exiting.
     */
    private var lastBackPressTime: Long = 0

    /**
     * Does not call the superclass, so nothing is written to outState here.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // state is deliberately not saved
    }

    override fun initData() {
        // The observer is attached before the request below is sent; each emitted DTO goes to
        // showUpgradeDialog.
        viewModel.appVersionData.observe(this) { dto ->
            showUpgradeDialog(dto)
        }
        viewModel.getAppVersionInfo()
        AppUpdateChecker.check(this)
    }


    /**
     * Both keys end with the version string, so the flags are kept per version; a missing bool
     * reads as true. Type 3 is shown only while that flag is true. Type 2 is skipped only when the
     * flag is false and the stored date equals today's "yyyy-MM-dd" string, so it can show again
     * the next day. Other types are not gated here.
     */
    private fun showUpgradeDialog(dto: AppVersionDTO) {
        val currentFormatDate = DateUtils.format(Date(), "yyyy-MM-dd")
        val cache = KvStore.instance().mmkv().decodeString("updateVersionTime" + dto.version)
        var isFirstClick = KvStore.instance().mmkv().decodeBool("updateVersion" + dto.version, true)
        Logger.i("queryUserVersionDetailInfo  " + cache + "   " + currentFormatDate + "   " + isFirstClick)
        when (dto.upgradeType) {
            3 -> {
                if (!isFirstClick) {
                    return
                }
            }
            2 -> {
                if (!isFirstClick && TextUtils.equals(currentFormatDate, cache)) {
                    return
                }
            }
        }
        Logger.i("queryUserVersionDetailInfo" + cache + "   " + currentFormatDate + "   " + isFirstClick)
        // Even after passing the gate, nothing is shown unless the server marks an upgrade as
        // available.
        if (dto.isUpgrade) {
            // upgradePrompt and version are asserted with !!, so a null value in either throws
            // NullPointerException here.
            UpgradeDialog.UpgradeDialogBuilder(getContext())
                .setUpgradePrompt(dto.upgradePrompt!!)
                .setVersion(dto.version!!)
                .setUpgradeType(dto.upgradeType)
                .setListener(UpgradeClickListener(dto, this))
                .show()
        }
    }

    /**
     * Opens the system screen where the user lets this package install apps; the answer comes back
     * through onActivityResult.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun startInstallPermissionSettingActivity() {
        val packageURI = Uri.parse("package:$packageName")
        //注意这个是8.0新API
        val intent =
            Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", packageURI)
        // 10086 must match the request code checked in onActivityResult, or the install will not
        // resume.
        startActivityForResult(intent, 10086)
    }


    /**
     * On API 26 and later the install runs at once only if canRequestPackageInstalls is true;
     * otherwise the user is sent to settings and the install resumes on RESULT_OK. Earlier
     * versions install directly.
     */
    private fun verifyInstallation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val hasInstallPermission: Boolean = packageManager.canRequestPackageInstalls()
            if (hasInstallPermission) {
                ApkInstaller.install(this, InstallConfig.InstallConfigEntry.instance().getInstallConfig())
            } else {
                startInstallPermissionSettingActivity() //跳转设置开启允许安装应用
            }
        } else {
            ApkInstaller.install(this, InstallConfig.InstallConfigEntry.instance().getInstallConfig())
        }
    }

    private fun registerEvents() {
        // On a doctor-info refresh the home tab is selected unless the stored DoctorExamineStatus
        // is 2.
        doctorRefreshSubsr = EventBus.getInstance()
            .ofType(DoctorInfoRefreshEvent::class.java)
            .subscribe {
                if (KvStore.instance().mmkv().decodeInt("DoctorExamineStatus") != 2) {
                    setCurrentTab(0)
                }
            }


        // Any AvtivityFinishEvent posted to the bus closes this activity.
        finishSubsr = EventBus.getInstance()
            .ofType(AvtivityFinishEvent::class.java)
            .subscribe { finish() }

    }

    /**
     * Shown when the patient tab is chosen while DoctorExamineStatus is 0; it asks the user to
     * complete their qualifications.
     */
    private fun showStatusDialog() {
        ConfirmDialog.ConfirmDialogBuilder(this)
            .setMessage("您的资质还未完善，请先完善资质")
            .setPositiveText("去完善")
            .setPositiveColor(ContextCompat.getColor(applicationContext, R.color.theme_color_3F6FFF))
            .setNegativeText("取消")
            .setListener(ConfirmListener())
            .show()
    }

    /**
     * Tab 1 is refused when DoctorExamineStatus is 0: the dialog shows and neither styles,
     * currentIndex nor pager change. With status 2, idx 1 selects the patient icon and color,
     * unselects the other two and moves the pager to page 1. An idx outside 0..2 skips styling but
     * still sets currentIndex and the pager.
     */
    private fun setCurrentTab(idx: Int) {
        val type: Int = KvStore.instance().mmkv().decodeInt("DoctorExamineStatus")
        when (idx) {
            0 -> {
                ImageViewUtils.setSrcRes(findViewById(R.id.ivHome), R.drawable.theme_ic_home_select)
                TextViewUtils.setTextColorRes(findViewById(R.id.tvHome), R.color.theme_color_3F6FFF)
                ImageViewUtils.setSrcRes(findViewById(R.id.ivPatient), R.drawable.theme_ic_patient_unselected)
                TextViewUtils.setTextColorRes(findViewById(R.id.tvPatient), R.color.base_black)
                ImageViewUtils.setSrcRes(findViewById(R.id.ivMine), R.drawable.theme_ic_mine_unselected)
                TextViewUtils.setTextColorRes(findViewById(R.id.tvMine), R.color.base_black)
            }
            1 -> {
                if (type == 0) {
                    showStatusDialog()
                    return
                }
                ImageViewUtils.setSrcRes(findViewById(R.id.ivHome), R.drawable.theme_ic_home_unselected)
                TextViewUtils.setTextColorRes(findViewById(R.id.tvHome), R.color.base_black)
                ImageViewUtils.setSrcRes(findViewById(R.id.ivPatient), R.drawable.theme_ic_patient_select)
                TextViewUtils.setTextColorRes(findViewById(R.id.tvPatient), R.color.theme_color_3F6FFF)
                ImageViewUtils.setSrcRes(findViewById(R.id.ivMine), R.drawable.theme_ic_mine_unselected)
                TextViewUtils.setTextColorRes(findViewById(R.id.tvMine), R.color.base_black)
            }
            2 -> {
                ImageViewUtils.setSrcRes(findViewById(R.id.ivHome), R.drawable.theme_ic_home_unselected)
                TextViewUtils.setTextColorRes(findViewById(R.id.tvHome), R.color.base_black)
                ImageViewUtils.setSrcRes(findViewById(R.id.ivPatient), R.drawable.theme_ic_patient_unselected)
                TextViewUtils.setTextColorRes(findViewById(R.id.tvPatient), R.color.base_black)
                ImageViewUtils.setSrcRes(findViewById(R.id.ivMine), R.drawable.theme_ic_mine_select)
                TextViewUtils.setTextColorRes(findViewById(R.id.tvMine), R.color.theme_color_3F6FFF)
            }
        }
        currentIndex = idx
        // The page change comes last so it happens only after the status check has passed.
        val cvpContent = findViewById<NoScrollViewPager>(R.id.cvpContent)
        cvpContent.setCurrentItem(idx)
    }

    override fun initView() {
        // Subscriptions are registered before the pages exist, so a refresh event can call
        // setCurrentTab before the adapter is set.
        registerEvents() //注册事件

        val homeFragment = ARouter.getInstance()
            .build("/home/HomeFragment")
            .navigation() as Fragment
        val patientFragment = ARouter.getInstance()
            .build("/patient/PatientFragment")
            .navigation() as Fragment
        fragments.add(homeFragment)
        fragments.add(patientFragment)
        // A stored user whose type is not 2 gets MineFragment; a missing user or type 2 gets
        // ConsultantMineFragment.
        val user: DoctorInfomationEntity? = KvStore.instance().getObject("DoctorInfoJson", DoctorInfomationEntity::class.java)
        Logger.e("数据解析=" + Gson().toJson(user)) //用户

        if (user != null && user.getType() != 2) {
            val mineFragment = ARouter.getInstance()
                .build("/mine/MineFragment")
                .navigation() as Fragment
            fragments.add(mineFragment)
        } else {
            val mineFragment = ARouter.getInstance()
                .build("/mine/ConsultantMineFragment")
                .navigation() as Fragment
            fragments.add(mineFragment)
        }


        pagerAdapter = CommonPagerAdapter(supportFragmentManager, fragments)
        val cvpContent = findViewById<NoScrollViewPager>(R.id.cvpContent)
        cvpContent.setAdapter(pagerAdapter)
        // Asks the pager to keep up to 3 pages on each side of the current one.
        cvpContent.setOffscreenPageLimit(3)

//设置对应的tab，
        val llHome = findViewById<LinearLayout>(R.id.llHome)
        ClickFlowUtils.onClick(llHome, clickBlock = { setCurrentTab(0) })
        val llPatient = findViewById<CLinearLayout>(R.id.llPatient)
        ClickFlowUtils.onClick(llPatient, clickBlock = { setCurrentTab(1) })
        val llMine = findViewById<CLinearLayout>(R.id.llMine)
        ClickFlowUtils.onClick(llMine, clickBlock = { setCurrentTab(2) })
        // Starts on home, which has no status check.
        setCurrentTab(0)
        checkAreNotificationsEnabled()
    }


    /**
     * 判断应用是否有通知权限
     */
    private fun checkAreNotificationsEnabled() {
        // Prompts at most once: the flag defaults to true, and the listener stores false whichever
        // button is pressed.
        val isFirst: Boolean = KvStore.instance().mmkv().decodeBool("isFirstAreNotificationsEnabled", true)
        if (!isFirst) {
            return
        }
        // No prompt when notifications are already on; the flag then stays true, so the check runs
        // again next time.
        if (NotificationUtils.areNotificationsEnabled()) {
            return
        }
        if (notificationDialogBuilder == null) {
            notificationDialogBuilder = NotificationDialog.NotificationDialogBuilder(this)
                .setContent("检测到您没有打开通知权限，是否去打开")
                .setContentColor(resources.getColor(R.color.theme_color_3F6FFF))
                .setListener(object : NotificationDialog.NotificationDialogListener {
                    override fun onResult(confirm: Boolean) {
                        if (confirm) {
                            // The intent opens this app's details screen in system settings;
                            // NEW_TASK is added to the intent before it is started.
                            val intent = Intent()
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                                intent.data = Uri.fromParts("package", this@MainActivity.packageName, null)
                            }
                            this@MainActivity.startActivity(intent)
                        }
                        KvStore.instance().mmkv().encode("isFirstAreNotificationsEnabled", false)
                    }
                })
        }
        notificationDialogBuilder?.show()
    }


    /**
     * Every result is first forwarded to the third page when it exists, then an OK result for
     * 10086 restarts the install.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (fragments.size > 2) {
            fragments.get(2).onActivityResult(requestCode, resultCode, data)
        }
        Logger.i(resultCode.toString() + "  onActivityResult " + requestCode)
        if (resultCode == RESULT_OK) {
            if (requestCode == 10086) {
                ApkInstaller.install(this, InstallConfig.InstallConfigEntry.instance().getInstallConfig())
            }
        }
    }

    override fun onBack() {
        // Away from home, back returns to the home tab instead of counting toward exit.
        if (findViewById<NoScrollViewPager>(R.id.cvpContent).currentItem != 0) {
            setCurrentTab(0)
            return
        }
        // Example: a press at 10000 ms stores that time; the next at 11500 ms gives 1500 < 2000
        // and exits, while one at 12500 ms shows the toast again and resets the time.
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            AppManager.getInstance().exitApp()
        } else {
            ToastUtils.show(this, "再按一次退出应用")
            lastBackPressTime = System.currentTimeMillis()
        }
    }

    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive the activity's
        // window.
        if (notificationDialogBuilder != null) {
            if (notificationDialogBuilder?.isShowing() == true) {
                notificationDialogBuilder?.dismiss()
            }
        }
        unSubscribeRxBus(doctorRefreshSubsr)
        unSubscribeRxBus(finishSubsr)
        super.onDestroy()
    }

    override fun onPageChange(position: Int, id: Int) {
        // Positions outside the page list are ignored.
        if (position < 0 || position >= fragments.size) {
            return
        }

        setCurrentTab(position)
        // Position 1 is passed on to the patient page even when setCurrentTab refused the switch;
        // the cast throws ClassCastException if that fragment does not implement
        // PageChangeListener.
        if (position == 1) {
            val patientPage = fragments[1] as PageChangeListener
            patientPage.onPageChange(position, id)
        }
    }

}
