/*
 * Base fragment-hosting activity that sets up an ImmersionBar status bar once the base layout is
 * ready and pads the view from getTitleView() below it. It also hides the keyboard on finish and,
 * on destroy, unregisters from the event bus and disposes the permission subscription. Subclasses
 * shape the bar through statusBarDarkFont and addStatusBarConfig, which statusBarConfig calls
 * before init().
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

abstract class KMyFragActivity(layoutId: Int) : KBaseFragActivity(layoutId) {
    private var mImmersionBar: ImmersionBar? = null
    /**
     * Subclasses fill this when they request permissions; onDestroy disposes it if it is not null.
     */
    protected var permissionsDisposable: Disposable? = null

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters from the event bus after super.onDestroy has run.
        EventBusUtils.unregister(this)
        if (permissionsDisposable != null) {
            permissionsDisposable!!.dispose()
        }
    }

    override fun initLayout() {
        super.initLayout()
        // Runs after super.initLayout, so the title view exists when the bar is applied.
        initImmersion()
    }

    override fun finish() {
        hideSoftKeyboard()
        super.finish()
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

    protected fun log(message: Any?) {
        this.javaClass.simpleName
        message?.toString()
    }

//  status bar
    protected open fun addStatusBarConfig(immersionBar: ImmersionBar?) {}

    protected open fun statusBarDarkFont(): Boolean {
        return true
    }

    protected open fun isStatusBarEnabled(): Boolean {
        // There is no setter here, so a subclass can only skip the work in initImmersion by
        // overriding this to return false.
        return true
    }

    protected open fun toolBarId(): Int {
        return 0
    }

    private fun statusBarConfig(): ImmersionBar? {
        // Builds a new bar on every call; addStatusBarConfig sees it before initImmersion calls
        // init().
        mImmersionBar = ImmersionBar.with(this)
            .statusBarDarkFont(statusBarDarkFont())
        addStatusBarConfig(mImmersionBar)
        return mImmersionBar
    }

    open fun getRxPermissions(): RxPermissions? {
        // Creates a new RxPermissions with logging turned on each time it is called.
        val rxPermissions = RxPermissions(this)
        rxPermissions.setLogging(true)
        return rxPermissions
    }

//  don`t forget to call init() function
    protected open fun initImmersion() {
        if (isStatusBarEnabled()) {
            statusBarConfig()?.init()
            if (getTitleView() != null) {
                // setTitleBar offsets the title view by the status bar height, so the view is not
                // drawn under the bar.
                ImmersionBar
                    .setTitleBar(this, getTitleView()?.view)
            }
        }
    }
//  status bar

    //  rxbus unSubscribe
    protected open fun unSubscribeRxBus(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) {
            // Null and already disposed subscriptions are skipped.
            disposable.dispose()
        }
    }
//  rxbus unSubscribe
}
