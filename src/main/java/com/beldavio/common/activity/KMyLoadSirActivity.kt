/*
 * Base activity that wraps its content in a LoadSir LoadService and switches between loading,
 * content, empty, search-empty, failure and timeout pages. It also applies an ImmersionBar status
 * bar and, on destroy, releases the event-bus registration and the permission subscription.
 * initLayout registers the LoadService once and then sets up the bar. A typical load calls
 * showLoading and then showContent, showEmpty or showFailure. The retry button on each state page
 * calls onRetryBtnClick.
 */
package com.beldavio.common.activity

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.Disposable
import unnamed.ContentCallback
import unnamed.EmptyCallback
import unnamed.EventBusUtils
import unnamed.FailureCallback
import unnamed.LoadingCallback
import unnamed.SearchEmptyCallback
import unnamed.TimeoutCallback
import unnamed.ToastUtils

abstract class KMyLoadSirActivity(layoutId: Int) : KBaseActivity(layoutId) {
    /**
     * Stays null until setLoadSir registers a view, so the show methods switch no page before
     * initLayout has run.
     */
    protected var mLoadService: LoadService<*>? = null
    /**
     * Set by showContent. While false, failures and timeouts show their state pages; once true,
     * failures show a toast and timeouts are ignored, so content already on screen is not replaced.
     * showLoading, which starts a load, sets it back to false.
     */
    private var isShowedContent = false

    /**
     * onDestroy disposes any subscription stored here.
     */
    protected var permissionsDisposable: Disposable? = null
    private var mImmersionBar: ImmersionBar? = null
    private var statusBarEnabled = true

    override fun initLayout() {
        super.initLayout()
        // With a title, only the nested content is wrapped so the title stays visible over the
        // state pages. Without one, the whole rootView is wrapped.
        setLoadSir(if (hasTitle()) mNestedContainer else rootView)
        // Applied after super.initLayout, once the layout and the current fragment exist.
        initImmersion()
    }

    open fun showContent() {
        isShowedContent = true
        mLoadService?.showCallback(ContentCallback::class.java)
    }

    protected fun getColorById(@ColorRes id: Int): Int {
        return ContextCompat.getColor(this, id)
    }

    protected fun getDrawableById(@DrawableRes id: Int): Drawable? {
        return ContextCompat.getDrawable(this, id)
    }

    open fun showFailure(message: String?) {
        if (!isShowedContent) {
            // The message is not shown on this path; only the failure page appears.
            mLoadService?.showCallback(FailureCallback::class.java)
        } else {
            // 更新提示错误
            ToastUtils.show(this, message)
        }
    }

    /**
     * Empty by default; setLoadSir sends retry clicks from the state pages here, so a subclass
     * overrides this to reload.
     */
    protected open fun onRetryBtnClick() {}
//  loadsir

//  soft keyboard
    override fun finish() {
        // Hides the keyboard before super.finish closes the activity.
        hideSoftKeyboard()
        super.finish()
    }
//  soft keyboard

//  status bar

    private fun statusBarConfig(): ImmersionBar? {
        // Builds a new bar on each call; addStatusBarConfig adjusts it before initImmersion calls
        // init().
        mImmersionBar = ImmersionBar.with(this)
            .statusBarDarkFont(statusBarDarkFont())
        addStatusBarConfig(mImmersionBar)
        return mImmersionBar
    }

    open fun getRxPermissions(): RxPermissions? {
        // Returns a new instance with logging turned on each time it is called.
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
        // setStatusBarEnabled only has an effect if it is called before initLayout reaches this
        // check.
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
            // A null or already disposed subscription is left alone.
            disposable.dispose()
        }
    }
//  rxbus unSubscribe

    open fun showLoading() {
        // With no LoadService registered, nothing happens.
        if (mLoadService != null) {
            isShowedContent = false
            mLoadService?.showCallback(LoadingCallback::class.java)
        }
    }

    protected open fun showSearchEmpty() {
        // Neither this nor showEmpty changes isShowedContent. After showLoading and then showEmpty
        // the flag stays false, so a following showFailure still swaps in the failure page.
        mLoadService?.showCallback(SearchEmptyCallback::class.java)
    }

    open fun showEmpty() {
        mLoadService?.showCallback(EmptyCallback::class.java)
    }

    protected open fun showTimeout() {
        if (!isShowedContent) {
            mLoadService?.showCallback(TimeoutCallback::class.java)
            isShowedContent = false
        }
    }

    protected open fun toolBarId(): Int {
        return 0
    }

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
        if (permissionsDisposable != null) {
            // Disposed after super.onDestroy; a null subscription is skipped.
            permissionsDisposable!!.dispose()
        }
    }

    protected fun getStringById(@StringRes id: Int): String {
        return resources.getString(id)
    }

    protected fun log(message: Any?) {
        this.javaClass.simpleName
        message?.toString()
    }

    /**
     * The null check means registration happens only once, so a second call keeps the view that
     * was wrapped first. register uses the app-wide default LoadSir setup, and the callback
     * classes passed to showCallback are looked up there.
     */
    protected open fun setLoadSir(view: View?) {
        // 初始化 LoadSir
        if (mLoadService == null) {
            // 绑定加载框视图
            mLoadService = LoadSir.getDefault().register(view) { v -> onRetryBtnClick() }
        }
    }
}
