/*
 * Launch screen that waits two seconds, then routes to login or to the main screen based on the
 * stored token and review status. Routing runs through messages posted to a handler that holds the
 * activity weakly. initView may open the low-battery prompt first and raise
 * AppManager.isLowBatteryShowing; while it is up, the handler drops messages and sets isBreak, and
 * onResume reruns initData once the flag clears.
 */
package com.beldavio.main.ui.launch

import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyActivity
import com.beldavio.main.R
import com.beldavio.main.viewmodel.OneClickLogin
import com.orhanobut.logger.Logger
import java.lang.ref.WeakReference
import java.math.BigDecimal
import unnamed.AppManager
import unnamed.AppRouterHelper
import unnamed.DensityUtil
import unnamed.KvStore
import pub.devrel.easypermissions.AfterPermissionGranted
import unnamed.PermissionUtils
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 启动页
 */
@Route(path = "/main/SplashActivity")
class SplashActivity : KMyActivity(R.layout.main_activity_splash) {
    /**
     * Created on first access and scoped to this activity through ViewModelProvider.
     */
    private val viewModel: OneClickLogin by lazy {
        ViewModelProvider(this).get(OneClickLogin::class.java)
    }

    /**
     * EasyPermissions calls this again once every permission asked for under request code 1110 is
     * granted; the request below uses the same code.
     */
    @AfterPermissionGranted(1110)
    private fun readPhoneStatePermissions() {
        if (!PermissionUtils.hasPermission(
                this,
                "android.permission.READ_PHONE_STATE"
            )
        ) {
            PermissionUtils.requestPermission(
                this,
                "获取手机状态",
                1110,
                "android.permission.READ_PHONE_STATE"
            )
        }
    }

    /**
     * 跳转至登录页
     */
    private fun toLogin()
    {
        ARouter.getInstance().build("/login/LoginActivity").navigation()
        // Finishing goes through the handler 200 ms later, so it is also dropped while the
        // low-battery flag is set.
        handler.sendEmptyMessageDelayed(FINISH_PAGER_CODE, 200)
    }

    /**
     * 跳转至首页
     */
    private fun toMain()
    {
        //跳转首页
        AppRouterHelper.launchMain(this)
    }

    /**
     * The no-argument Handler constructor binds to the looper of the constructing thread.
     */
    private var handler: Handler = WithoutLeakHandler(this)

    override fun initData() {
        val token = KvStore.getInstance().mmkv.decodeString("Authorization")
        val status = KvStore.getInstance().mmkv.decodeInt("DoctorExamineStatus")

        // TextUtils.isEmpty treats a null token as empty; either case, or a status of 0, posts the
        // login message.
        if (TextUtils.isEmpty(token) || status == 0)
        {
            //未登录或未审核-登录页
            handler.sendEmptyMessageDelayed(COUNTDOWN_CODE, 2000)
        } else {
            //已审核-主页
            handler.sendEmptyMessageDelayed(TOMAIN_CODE, 2000)

        }

    }

    override fun initView() {
        val screenHeight = DensityUtil.getScreenHeight(this)
        val screenWidth = DensityUtil.getScreenWidth(this)
        // ROUND_UP rounds away from zero, so 5.101 becomes 5.11.
        val screenSize = BigDecimal.valueOf(
            DensityUtil.getScreenSize(this).toDouble()
        ).setScale(2, BigDecimal.ROUND_UP).toDouble()
        Logger.i(
            "width:height:screenSize-尺寸:${screenWidth}:${screenHeight}:${screenSize}:${android.os.Build.VERSION.SDK_INT}"
        )

        //读取测试开关
        val isCheckResolution =
            KvStore.getInstance().mmkv.decodeBool("test_isCheckResolution", false)
        // Each switch reads false when its key is absent.
        val isCheckScreenSize =
            KvStore.getInstance().mmkv.decodeBool("test_isCheckScreenSize", false)
        val isCheckSDKINT =
            KvStore.getInstance().mmkv.decodeBool("test_isCheckSDKINT", false)
        val isCheckBattery =
            KvStore.getInstance().mmkv.decodeBool("test_isCheckBattery", false)

        val resolution = screenWidth * screenHeight //分辨率
        val isSame_ScreenSize = screenSize > 5.1//屏幕尺寸是否大于5.1

        if (isCheckScreenSize)
        {
            val isLargeScreen = screenSize > 6.81
        }

        //低电量(15%及以下)提示
        if (isCheckBattery && !AppManager.isLowBatteryHandled)
        {
            // A null receiver only fetches the sticky battery intent; nothing stays registered.
            val battery = registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            val level = battery?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
            val scale = battery?.getIntExtra(BatteryManager.EXTRA_SCALE, 100) ?: 100
            // Cross-multiplying avoids integer division: level 30 on scale 200 gives 3000 <= 3000,
            // so 15% shows the prompt; level 16 on scale 100 gives 1600 > 1500 and does not. A
            // missing level of -1 is skipped.
            if (level >= 0 && level * 100 <= 15 * scale) {
                // Raised before navigating, so handler messages arriving while the prompt is up
                // are held back.
                AppManager.isLowBatteryShowing = true
                ARouter.getInstance().build("/main/LowBatteryActivity").navigation()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both flags are cleared before super.onCreate, so each new splash can prompt again.
        AppManager.isLowBatteryHandled = false
        AppManager.isLowBatteryShowing = false
        super.onCreate(savedInstanceState)
    }

    // 是否因低电量提示框跳过了消息处理
    private var isBreak = false

    override fun onResume() {
        super.onResume()
        // 如果之前有跳过恢复的情况，并且现在可以恢复了，则执行恢复操作
        if (isBreak && !AppManager.isLowBatteryShowing) {
            // The skipped message is posted again by initData.
            isBreak = false
            // initData posts with the full 2000 ms delay, so the wait restarts after the prompt
            // closes.
            initData()
        }
    }

    companion object
    {
        const val COUNTDOWN_CODE = 100
        const val TOMAIN_CODE = 110
        const val FINISH_PAGER_CODE = 120

        // 以弱引用持有Activity，避免内存泄漏
        private class WithoutLeakHandler(activity: SplashActivity) : Handler()
        {
            private var mActivity = WeakReference(activity)
            override fun handleMessage(msg: Message)
            {
                // Messages arriving after the activity is collected are ignored.
                if (mActivity.get() == null) return
                val activity = mActivity.get()

                // 检查是否有低电量提示框显示
                if (AppManager.isLowBatteryShowing) {
                    // 有低电量提示框显示时跳过本次处理并记录
                    activity?.isBreak = true
                    // The message is dropped; onResume posts it again once the dialog has closed.
                    return
                }

                //根据传过去的消息类型执行下面任务
                when (msg.what)
                {
                    COUNTDOWN_CODE -> activity?.toLogin()//跳转至登录页
                    TOMAIN_CODE -> activity?.toMain() // 跳转到主页面
                    FINISH_PAGER_CODE -> activity?.finish()
                }
            }

        }
    }
}
