package unnamed

import android.app.Activity
import java.util.LinkedList

/**
 * Activity 栈：由 Application 的生命周期回调（ActivityLifecycle）在创建时压入、销毁时移除。
 */
class AppManager private constructor() {

    private val activities = LinkedList<Activity>()

    fun addActivity(activity: Activity) {
        activities.remove(activity)
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    /** 栈顶（最后创建且未销毁）的 Activity，栈空时为 null */
    fun getTopActivity(): Activity? = activities.peekLast()

    fun getCurrentActivity(): Activity? = getTopActivity()

    /** 结束该类的所有 Activity */
    fun finishActivity(cls: Class<*>) {
        for (activity in ArrayList(activities)) {
            if (activity.javaClass == cls) {
                activity.finish()
            }
        }
    }

    fun finishAllActivity() {
        for (activity in ArrayList(activities)) {
            activity.finish()
        }
    }

    /** 退出应用：结束所有 Activity */
    fun exitApp() {
        finishAllActivity()
    }

    companion object {
        private val INSTANCE = AppManager()

        /** 低电量提示框是否正在显示 */
        @JvmStatic
        var isLowBatteryShowing = false

        /** 低电量提示是否已处理 */
        @JvmStatic
        var isLowBatteryHandled = false

        @JvmStatic
        fun getInstance(): AppManager = INSTANCE

        @JvmStatic
        fun getAppManager(): AppManager = INSTANCE

        /** ActivityLifecycle（以 ActivityTracker 之名）在 Activity 创建时调用 */
        @JvmStatic
        fun onCreated(activity: Activity) = INSTANCE.addActivity(activity)

        @JvmStatic
        fun onDestroyed(activity: Activity) = INSTANCE.removeActivity(activity)
    }
}

/** ActivityLifecycle 喂给 Activity 栈的名字 */
typealias ActivityTracker = AppManager
