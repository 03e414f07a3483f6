package unnamed

typealias ActivityHooks = com.beldavio.common.activity.ActivityLifecycleHelper
