/*
 * Wraps an activity's layout in LoadSir status pages (loading, error, timeout, empty,
 * search-empty, content), sets up the ImmersionBar status bar, and switches pages from a
 * ViewModel's page status. initLayout runs the status bar setup first, then registers LoadSir on
 * the binding root or content view, then observes pageStatus when the lazily created ViewModel is
 * a CommonViewModel. The flag isShowedContent is shared by the show methods: once content has
 * appeared, failures become toasts and timeouts are ignored, so loaded data stays visible.
 */
package com.beldavio.common.activity

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.core.content.ContextCompat
import com.beldavio.common.viewmodel.CommonViewModel
import com.beldavio.common.viewmodel.showContent
import com.beldavio.common.viewmodel.showEmpty
import com.beldavio.common.viewmodel.showSearchEmpty
import com.beldavio.common.viewmodel.showTimeOut
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.orhanobut.logger.Logger
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.Disposable
import unnamed.EmptyCallback
import unnamed.ErrorCallback
import unnamed.LoadingCallback
import unnamed.RxBus
import unnamed.SearchEmptyCallback
import unnamed.TimeoutCallback
import unnamed.ToastUtils

/**
 * @Description 搭配 ViewModel + LoadSir
 */
abstract class KMyLoadSirActivityVM<V : ViewModel> : KBaseActivity {

    private var mImmersionBar: ImmersionBar? = null
    /**
     * Disposed in onDestroy if set.
     */
    protected var permissionsDisposable: Disposable? = null
    /**
     * Null until setLoadSir runs; every show method does nothing while it is null.
     */
    protected var mLoadService: LoadService<*>? = null

    //是否已经显示过内容或者错误布局(用于过滤重复的回调)
    private var isShowedContent = false

    /**
     * Read only by initImmersion during initLayout, so setStatusBarEnabled must be called before
     * that to have any effect.
     */
    private var statusBarEnabled = true
    /**
     * Lazy, so getViewModel is called once, on first access, which initLayout makes.
     */
    protected val mBaseViewModel: V? by lazy { getViewModel() }

    constructor(@LayoutRes layoutId: Int):super(layoutId)

    override fun initLayout() {
        super.initLayout()
            initImmersion()

        // Runs after the status bar setup; with a binding the binding root is wrapped, otherwise
        // contentView.
        setLoadSir(if (isBindingVariable()) getBindingRoot() else contentView)
        // Only a CommonViewModel has its pageStatus observed; other ViewModel types get no
        // automatic status pages.
        if (mBaseViewModel != null && mBaseViewModel is CommonViewModel) {
            val pageStatus = (mBaseViewModel as CommonViewModel).pageStatus
            pageStatus.observe(this) { status -> showStatusPage(status) }
        }
    }

    /**
     * 注册 LoadSir 状态页
     */
    protected open fun setLoadSir(view: View?) {
        // Registers once; a second call keeps the first service and can only show loading again.
        if (mLoadService == null) {
            mLoadService = LoadSir.getDefault().register(view, object : Callback.OnReloadListener {
                override fun onReload(v: View?) {
                    onRetryBtnClick()
                }
            })
        }
        if (isDefaultShowLoading()) {
            showLoading()
        }
    }

    /**
     * 断开事件接受
     *
     * @param disposable
     */
    protected open fun unSubscribeRxBus(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }

    /**
     * Each call builds a new RxPermissions with logging on.
     */
    open fun getRxPermissions(): RxPermissions? {
        val rxPermissions = RxPermissions(this)
        rxPermissions.setLogging(true)
        return rxPermissions
    }


    protected fun getColorById(@ColorRes resId: Int): Int {
        return ContextCompat.getColor(this, resId);

    }

    protected fun getStringById(@StringRes resId: Int): String {
        return resources.getString(resId)
    }

    protected fun getDrawableById(@DrawableRes resId: Int): Drawable? {
        return ContextCompat.getDrawable(this, resId);
    }

    protected open fun showLoading() {
        if (mLoadService != null) {
            // Resetting the flag lets a later failure show the full error page instead of a toast.
            isShowedContent = false
            mLoadService?.showCallback(LoadingCallback::class.java)
        }
    }

    //显示错误布局
    protected open fun showFailure(message: String?) {
        // Before content has been shown, a failure replaces the page with the error layout;
        // afterwards the message is shown as a toast so the loaded content stays on screen.
        if (!isShowedContent) {
            if (mLoadService != null) {
                mLoadService?.showCallback(ErrorCallback::class.java)
            }
        } else {
            ToastUtils.show(this, message)
        }
    }

    fun setStatusBarEnabled(statusBarEnabled: Boolean) {
        this.statusBarEnabled = statusBarEnabled
    }

    protected open fun isStatusBarEnabled(): Boolean {
        return statusBarEnabled
    }

    protected open fun initImmersion() {
        if (isStatusBarEnabled()) {
            //沉浸式状态栏
            statusBarConfig()?.init()
            if (getExpectedPlaceholderView() != null) {
                ImmersionBar.setTitleBar(this,
                        getExpectedPlaceholderView()?.getView())
            }
        }
    }

    /**
     * 沉浸状态栏
     */
    private fun statusBarConfig(): ImmersionBar? {
        // addStatusBarConfig runs after the dark font is set and before initImmersion calls init,
        // so a subclass can add or override settings.
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(statusBarDarkFont())
        addStatusBarConfig(mImmersionBar)
        return mImmersionBar
    }

    //状态栏字体深色
    protected open fun statusBarDarkFont(): Boolean {
        return true
    }

    //在状态栏配置初始化前追加自定义设置
    protected open fun addStatusBarConfig(immersionBar: ImmersionBar?) {
    }

    protected open fun toolBarId(): Int {
        return 0
    }

    //是否首次显示加载中
    protected open fun isDefaultShowLoading(): Boolean {
        return false
    }

    //点击重试(错误或者超时页面点击)
    protected open fun onRetryBtnClick() {

    }

    //显示网络超时
    protected open fun showTimeout() {
        // A timeout after content has been shown leaves the page unchanged and shows no message.
        if (!isShowedContent) {
            if (mLoadService != null) {
                mLoadService?.showCallback(TimeoutCallback::class.java)
            }
            isShowedContent = false
        }
    }

    //显示空数据，可以根据需要自行重写达到想要的效果
    protected open fun showEmpty() {
        // Clearing the flag means a later failure shows the error page, not a toast.
        isShowedContent = false
        if (mLoadService != null) {
            mLoadService?.showCallback(EmptyCallback::class.java)
        }
    }

    protected open fun showSearchEmpty() {
        isShowedContent = false
        if (mLoadService != null) {
            mLoadService?.showCallback(SearchEmptyCallback::class.java)
        }
    }

    /**
     * 显示成功页面
     */
    protected open fun showContent() {
        if (mLoadService != null) {
            // Marks content as shown, so later failures toast and timeouts are ignored.
            isShowedContent = true
            mLoadService?.showSuccess()
        }
    }

    protected fun log(message: Any?) {
        javaClass.simpleName
        message?.toString()
    }

    protected abstract fun getViewModel(): V?

    protected open fun showStatusPage(status: Int?) {
        Logger.i("showStatusPage:$status")
        // Example: a value equal to showContent calls showContent; a value equal to showTimeOut
        // calls showTimeout; null or any other value changes nothing.
        if (status != null && status == showContent)
            showContent()
        else if (status != null && status == showEmpty)
            showEmpty()
        else if (status != null && status == showSearchEmpty)
            showSearchEmpty()
        else if (status != null && status == showTimeOut)
            showTimeout()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters this activity from RxBus on destroy.
        RxBus.unregister(this)
        if (permissionsDisposable != null)
            permissionsDisposable!!.dispose()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }


    override fun finish() {
        // Hides the soft keyboard before the activity closes.
        hideSoftInput()
        super.finish()
    }
}
