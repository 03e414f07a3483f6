/*
 * Base activity that sets up an ImmersionBar status bar once the base layout is ready and pads the
 * current fragment's view below it. It also hides the soft keyboard on finish and, on destroy,
 * unregisters from the event bus and disposes the permission subscription. Subclasses tune the bar
 * through statusBarDarkFont, addStatusBarConfig and setStatusBarEnabled, and get permission
 * helpers from getRxPermissions.
 */
package com.beldavio.common.activity

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.Disposable
import unnamed.EventBusUtils

abstract class KMyActivity(layoutId: Int) : KBaseActivity(layoutId) {
    /**
     * Subclasses keep their permission request subscription here; onDestroy disposes it if it is
     * set.
     */
    protected var permissionsDisposable // 权限请求类
            : Disposable? = null
    private var mImmersionBar: ImmersionBar? = null
    private var statusBarEnabled = true

    override fun initLayout() {
        super.initLayout()
        // Runs after super.initLayout, so the layout and current fragment already exist when the
        // bar is applied.
        initImmersion()
    }

    protected fun getColorById(@ColorRes id: Int): Int {
        return ContextCompat.getColor(this, id)
    }

    protected fun getDrawableById(@DrawableRes id: Int): Drawable? {
        return ContextCompat.getDrawable(this, id)
    }

    protected fun getStringById(@StringRes id: Int): String {
        return resources.getString(id)
    }

//  soft keyboard
    override fun finish() {
        // Hides the keyboard before super.finish closes the activity.
        hideSoftKeyboard()
        super.finish()
    }
//  soft keyboard

//  status bar
    private fun statusBarConfig(): ImmersionBar? {
        // Builds a new bar on each call and passes it to addStatusBarConfig before initImmersion
        // calls init(), so the subclass's changes take effect.
        mImmersionBar = ImmersionBar.with(this)
            .statusBarDarkFont(statusBarDarkFont())
        addStatusBarConfig(mImmersionBar)
        return mImmersionBar
    }

    open fun getRxPermissions(): RxPermissions? {
        // Returns a new instance on every call, with logging turned on.
        val rxPermissions = RxPermissions(this)
        rxPermissions.setLogging(true)
        return rxPermissions
    }

    protected open fun statusBarDarkFont(): Boolean {
        return true
    }

    protected open fun addStatusBarConfig(immersionBar: ImmersionBar?) {}

    /**
     * don`t forget to call init() function
     */
    protected open fun initImmersion() {
        // setStatusBarEnabled(false) only has an effect if it is called before initLayout reaches
        // this check; it does not undo a bar that is already applied.
        if (isStatusBarEnabled()) {
            statusBarConfig()?.init()
            if (currentFragment() != null) {
                ImmersionBar
                    .setTitleBar(this, currentFragment()?.view)
            }
        }
    }

    protected open fun isStatusBarEnabled(): Boolean {
        return statusBarEnabled
    }

    fun setStatusBarEnabled(enabled: Boolean) {
        this.statusBarEnabled = enabled
    }
//  status bars

//  rxbus unSubscribe
    protected open fun unSubscribeRxBus(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) {
            // A null or already disposed subscription is left as it is.
            disposable.dispose()
        }
    }
//  rxbus unSubscribe

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        //关闭消息订阅
        EventBusUtils.unregister(this)
        // Runs after super.onDestroy, and a null subscription is skipped.
        if (permissionsDisposable != null) {
            permissionsDisposable!!.dispose()
        }
    }

    protected fun log(message: Any?) {
        this.javaClass.simpleName
        message?.toString()
    }
}
