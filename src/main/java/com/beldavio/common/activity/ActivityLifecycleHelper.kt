package com.beldavio.common.activity

/**
 * 页面创建完成后的钩子（KBaseActivity 与 KBaseFragActivity 以 ActivityHooks 之名调用）。
 * Activity 栈由 Application 的生命周期回调（unnamed.ActivityLifecycle）维护，这里无需再做什么。
 */
object ActivityLifecycleHelper {
    @JvmStatic
    fun onActivityCreated() {
    }

    @JvmStatic
    fun afterCreate() = onActivityCreated()
}
