/*
 * Base fragment that builds its screen, shows loading, empty, error and timeout pages over it, and
 * delays setup until first use. onAttach stores the host activity. onCreateView then inflates
 * either a shared titled shell or the bare layout id and builds the header. It nests the content
 * and wraps the nested container or the root in a LoadSir status layer. prepare applies the status
 * bar and calls initView. It then links a CommonViewModel's pageStatus to the status pages and
 * calls initData, running from onViewCreated or from the first onResume depending on needLazy.
 * startForResult helpers keep one pending result callback, matched by a random request code.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.beldavio.common.viewmodel.CommonViewModel
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.orhanobut.logger.Logger
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.Disposable
import java.util.Random

abstract class BaseLoadSirFragmentVM<V : ViewModel>(private val layoutId: Int) : Fragment() {
    private var immersionBar: ImmersionBar? = null
    /**
     * Set after the lazy prepare runs, so later onResume calls do not repeat setup for this
     * fragment instance.
     */
    private var initFinish = false
    protected val TAG: String = javaClass.simpleName
    /**
     * True once real content has been shown. showFailure and showTimeout use it to choose between
     * a full status page and leaving the content visible.
     */
    private var showedContent = false

    protected var titleView: ITitleView? = null
    protected var headerContainer: FrameLayout? = null
    protected var nestedContainer: FrameLayout? = null
    protected var rootView: View? = null
    /**
     * getViewModel runs on first access. Its default returns null, which skips the pageStatus
     * observation in prepare.
     */
    protected val mBaseViewModel by lazy {
        getViewModel()
    }
    protected lateinit var mActivity: FragmentActivity
    private var loadService: LoadService<*>? = null


    /**
     * 创建 titleView
     *
     * @return
     */
    open fun createTitleView(): ITitleView? {
        return null
    }

    //region 沉浸式状态栏
    /**
     * 创建沉浸式状态栏
     */
    private fun createImmersionBar(): ImmersionBar? {
        immersionBar = ImmersionBar.with(this)
            .statusBarDarkFont(statusBarDarkFont())
            .keyboardEnable(true)
        addStatusBarConfig(immersionBar)
        return immersionBar
    }

    open fun addStatusBarConfig(immersionBar: ImmersionBar?) {

    }

    /**
     * 是否支持沉浸式状态栏
     *
     * @return
     */
    open fun isStatusBarEnabled(): Boolean {
        return true
    }

    /**
     * 默认黑色状态栏字体
     */
    open fun statusBarDarkFont(): Boolean {
        return true
    }

    /**
     * Builds a new RxPermissions instance with logging on each call.
     */
    open fun getRxPermissions(): RxPermissions? {
        return RxPermissions(this).apply {
            setLogging(true)
        }
    }

    /**
     * 沉浸式状态栏
     */
    fun initImmersion() {
        // titleView is only set by initHeaderView, so the title bar is padded only when this runs
        // after onCreateView, as prepare ensures.
        if (isStatusBarEnabled()) {
            createImmersionBar()?.init()
            if (titleView != null) {
                ImmersionBar.setTitleBar(this, titleView!!.getView())
            }
        }
    }
    //endregion


    /**
     * 设置 TitleResId
     *
     * @return
     */
    open fun getTitleResId(): Int {
        return -1
    }


    abstract fun initView()

    abstract fun initData()

    fun log(obj: Any?) {
        // Evaluates the tag and message only; nothing is printed
        javaClass.simpleName
        obj?.toString()
    }

    /**
     * 隐藏键盘
     */
    open fun hideSoftKeyboard() {
        // Does nothing when no view has focus. It uses mActivity, so it needs onAttach to have
        // run.
        val currentFocus = mActivity.currentFocus
        if (currentFocus != null) {
            val inputMethodManager = mActivity.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }
    }

    open fun initSoftKeyboard(view: View) {
        view.setOnClickListener { hideSoftKeyboard() }
    }

    //region 通用 title view、 buttons、 layout
    private var activityRequestCode = 0
    /**
     * Non-null while a result request is pending. startForResultWithOptions ignores new requests
     * until onActivityResult clears it.
     */
    private var activityCallback: ((code: Int, data: Intent?) -> Unit)? = null
    open fun backPress(position: Int) {

    }

    /**
     * 是否拦截 BackKey
     *
     * @return
     */
    open fun isBackIntercepted(): Boolean {
        return false
    }


    /**
     * 是否有 title
     *
     * @return
     */
    open fun hasTitle(): Boolean {
        // Each call invokes createTitleView again. hasTitle is checked several times during view
        // creation.
        return getTitleResId() != -1 || createTitleView() != null
    }


    protected open fun initHeaderView() {
        if (!hasTitle()) {
            return
        }
        // title view
        titleView = if (createTitleView() == null) DefaultTitleView(context) else createTitleView()
        // header container
        headerContainer = rootView?.findViewById(R.id.layout_header)
        headerContainer?.visibility = View.VISIBLE
        headerContainer?.removeAllViews()
        // title view
        titleView!!.attach(headerContainer)
        // back button
        val pre = titleView!!.getBackView()
        val title = titleView!!.getTitleTextView()
        // The back view calls onBack, which finishes the activity by default, unless
        // isBackIntercepted returns true. backPress is not called here.
        pre?.setOnClickListener {
            if (!isBackIntercepted()) {
                onBack()
            }
        }
        if (getTitleResId() != -1) {
            title?.setText(getTitleResId())
        }
    }

    protected open fun onBack() {
        mActivity.finish()
    }

    protected open fun initContentView(inflater: LayoutInflater) {
        if (!hasTitle()) {
            return
        }
        nestedContainer = rootView?.findViewById(R.id.nested_content)
        // The container is passed for layout params, but attachToRoot is false, so the next line
        // adds the view explicitly.
        val layout = inflater.inflate(layoutId, nestedContainer, false)
        nestedContainer?.addView(layout)
    }


    //endregion
    protected open fun initChild() {
        // With a title, only the nested container is wrapped, so the header stays visible over
        // loading and error pages.
        setLoadSir(if (hasTitle()) nestedContainer else rootView)
    }

    open fun unSubscribeRxBus(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }


    //region retry btn
    protected open fun setLoadSir(view: View?) {
        // Created once per view; later calls only apply the default loading page.
        if (loadService == null) {
            // Tapping retry on a status page calls onRetryBtnClick.
            loadService = LoadSir.getDefault().register(view, object : Callback.OnReloadListener {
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
     * 重新加载
     */
    protected open fun onRetryBtnClick() {}

    /**
     * 是否默认显示 loading
     *
     * @return
     */
    protected open fun isDefaultShowLoading(): Boolean {
        return false
    }

    /**
     * 加载中
     */
    open fun showLoading() {
        showedContent = false
        // Resets showedContent, so a failure after reloading shows the full error page instead of
        // a toast.
        loadService?.showCallback(LoadingCallback::class.java)
    }

    /**
     * 显示正常的 content 视图
     */
    open fun showContent() {
        if (loadService != null) {
            showedContent = true
            loadService!!.showSuccess()
        }
    }

    /**
     * 显示错误状态
     *
     * @param msg
     */
    open fun showFailure(msg: String?) {
        // If content was never shown, the error page replaces it. After showContent, a failure
        // only toasts msg and keeps the content on screen.
        if (!showedContent) {
            loadService?.showCallback(ErrorCallback::class.java)
        } else {
            ToastUtils.showShort(context, msg)
        }
    }

    /**
     * 搜索无数据
     */
    open fun showSearchEmpty() {
        showedContent = false
        loadService?.showCallback(SearchEmptyCallback::class.java)
    }

    /**
     * 空布局
     */
    open fun showEmpty() {
        showedContent = false
        loadService?.showCallback(EmptyCallback::class.java)
    }

    /**
     * 超时视图
     */
    open fun showTimeout() {
        // A timeout after content was shown is ignored, so the visible content stays.
        if (!showedContent) {
            loadService?.showCallback(TimeoutCallback::class.java)
            showedContent = false
        }
    }

    protected open fun showStatusPage(status: Int?) {
        Logger.i("showStatusPage:$status")
        // 0 shows content, 2 shows search empty, 3 shows empty and 4 shows timeout. Null, 1 and
        // any other value change nothing.
        when (status) {
            0 -> showContent()
            2 -> showSearchEmpty()
            3 -> showEmpty()
            4 -> showTimeout()
            else -> Unit
        }
    }

    open fun getViewModel(): V? {
        return null
    }

    //endregion
    fun startForResultWithOptions(
        intent: Intent,
        options: Bundle?,
        callback: ((code: Int, data: Intent?) -> Unit)?
    ) {
        if (activityCallback == null) {
            activityCallback = callback
            // nextInt(255) yields 0 to 254. onActivityResult routes a result to the callback only
            // when its code equals this one.
            activityRequestCode = Random().nextInt(255)
            startActivityForResult(intent, activityRequestCode, options)
        }
    }

    fun startForResult(intent: Intent, callback: ((code: Int, data: Intent?) -> Unit)?) {
        startForResultWithOptions(intent, null, callback)
    }

    fun startForResultTo(cls: Class<out Activity?>?, callback: ((code: Int, data: Intent?) -> Unit)?) {
        startForResultWithOptions(Intent(mActivity, cls), null, callback)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (activityRequestCode == requestCode) {
            activityCallback?.invoke(resultCode, data)
            // Clearing the callback lets the next startForResult call go through.
            activityCallback = null
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stored here because hideSoftKeyboard, onBack and startForResultTo read mActivity.
        mActivity = requireActivity()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A recreated view gets its own status layer; the old one wraps the destroyed view.
        loadService = null
        // With a title, the shared shell is inflated and layoutId goes inside it via
        // initContentView. Without one, layoutId is the root.
        rootView = inflater.inflate(if (hasTitle()) R.layout.common_activity_base else layoutId, null)
        initHeaderView()
        initContentView(inflater)
        initChild()
        // Without a title the status layer wraps the root view itself, so it is what the fragment
        // shows.
        return if (hasTitle()) rootView else loadService?.loadLayout ?: rootView
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the fragment leaves the foreground.
        hideSoftKeyboard()
    }

    override fun onResume() {
        super.onResume()
        // Lazy mode runs setup on the first resume only, guarded by initFinish.
        if (needLazy() && !initFinish) {
            prepare()
            initFinish = true
        }
    }

    /**
     * 是否启用懒加载
     * 默认启用
     *
     * @return
     */
    open fun needLazy(): Boolean {
        return true
    }

    private fun prepare() {
        initImmersion()
        initView()
        // The observer is bound to viewLifecycleOwner, so prepare must run after the view exists.
        // Observation stops when the view is destroyed.
        if (mBaseViewModel != null && mBaseViewModel is CommonViewModel) {
            val vm = mBaseViewModel as CommonViewModel
            vm.pageStatus.observe(viewLifecycleOwner) {
                showStatusPage(it)
            }
        }
        // initData runs after the observer is registered, so status changes it triggers reach
        // showStatusPage.
        initData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 不采用懒加载时直接加载数据
        if (!needLazy()) {
            // Without lazy loading, setup runs each time a view is created, and initFinish is not
            // set.
            prepare()
        }
        // Tapping anywhere on the fragment's view that is not consumed by a child hides the
        // keyboard.
        initSoftKeyboard(view)
    }
}
