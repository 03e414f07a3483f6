/*
 * Base fragment that builds its view once, wraps the content in a LoadSir load service and
 * switches between loading, empty, timeout, error and content pages. When hasTitle() is true,
 * onCreateView inflates common_activity_base, puts a title view into layout_header and inflates
 * the subclass layout into nested_content, which LoadSir then wraps; otherwise LoadSir wraps the
 * subclass layout itself. initView and initData run through initChild, either on the first
 * onResume (needLazy, the default) or in onViewCreated. The initFinish flag records whether
 * content has been shown, so later failures become toasts instead of error pages.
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
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.orhanobut.logger.Logger
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.Disposable
import java.util.Random

abstract class BaseLoadSirFragment : Fragment {

    protected var mTitleView: ITitleView? = null

    protected var mTitleFl: FrameLayout? = null

    protected var mNestedContainer: FrameLayout? = null

    private var mImmersionBar: ImmersionBar? = null

    /**
     * Kept across view recreation: onCreateView inflates only while this is null and otherwise
     * returns the cached view.
     */
    protected var mRootView: View? = null

    protected lateinit var mActivity: FragmentActivity

    private val mLayoutId: Int

    /**
     * Makes lazy init run on the first onResume only, not on every resume.
     */
    private var isShowedContent = false

    protected val TAG: String = javaClass.simpleName

    protected var mLoadService: LoadService<*>? = null

    /**
     * True once showContent has run with a load service; showTimeout and showFailure then leave
     * the content page in place.
     */
    private var initFinish = false

    /**
     * Only one result callback can be pending: launchIntentForResult ignores new launches while
     * this is set, and onActivityResult clears it.
     */
    private var mActivityCallback: ((resultCode: Int, data: Intent?) -> Unit)? = null

    /**
     * Request code of the pending launch, from 0 to 254; results with any other code go to super.
     */
    private var mActivityRequestCode = 0

    constructor(layoutResId: Int) : super() {
        mLayoutId = layoutResId;
    }

    private fun createImmersionBar(): ImmersionBar? {
        // Subclasses adjust the bar through addStatusBarConfig before initImmersion calls init on
        // it.
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(statusBarDarkFont())
                .keyboardEnable(true);
        addStatusBarConfig(mImmersionBar);
        return mImmersionBar;
    }

    /**
     * 初始化子类方法
     */
    private fun initChild() {

        initImmersion()

        initView()

        initData()
    }

    protected open fun initHeaderView() {
        if (!hasTitle()) return
        // A subclass title view wins; otherwise a DefaultTitleView is built from the fragment's
        // context.
        mTitleView = if (getTitleView() == null) DefaultTitleView(context) else getTitleView()
        mTitleFl = mRootView?.findViewById(R.id.layout_header)
        mTitleFl?.visibility = View.VISIBLE
        mTitleFl?.removeAllViews()
        mTitleView!!.attach(mTitleFl)
        val backView = mTitleView!!.getBackView()
        val titleTextView = mTitleView!!.getTitleTextView()
        backView?.setOnClickListener {
            // Returning true from interceptsBack lets a subclass take the back click without
            // finishing the activity.
            if (!interceptsBack()) {
                onBack()
            }
        }
        // -1 is the same no-title value hasTitle checks, so a custom title view with no resource
        // keeps its own text.
        if (getTitleResId() != -1 && titleTextView != null) {
            titleTextView.setText(getTitleResId())
        }
    }

    protected open fun onBack() {
        mActivity.finish()
    }

    protected open fun interceptsBack(): Boolean {
        return false
    }

    protected fun initImmersion() {
        if (isStatusBarEnabled()) {
            createImmersionBar()?.init()
            if (mTitleView != null) {
                // Works because initHeaderView runs in onCreateView, before initChild sets up
                // immersion.
                ImmersionBar.setTitleBar(this, mTitleView!!.getView())
            }
        }
    }

    protected open fun isStatusBarEnabled(): Boolean {
        return true
    }

    protected open fun statusBarDarkFont(): Boolean {
        return true
    }

    protected open fun addStatusBarConfig(immersionBar: ImmersionBar?) {

    }


    protected open fun hasTitle(): Boolean {
        return getTitleResId() != -1 || getTitleView() != null
    }

    @StringRes
    protected open fun getTitleResId(): Int {
        return -1
    }

    protected open fun getTitleView(): ITitleView? {
        return null
    }

    protected open fun unSubscribeRxBus(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose();
        }
    }

    protected open fun initSoftKeyboard(view: View) {
        view.setOnClickListener {
            hideSoftKeyboard();
        }
    }

    override fun onPause() {
        super.onPause()
        hideSoftKeyboard()
    }

    open fun backPress(position: Int) {

    }

    protected open fun initContentView(inflater: LayoutInflater) {
        // Without a title the root view already is the subclass layout, so nothing is nested.
        if (!hasTitle()) return
        mNestedContainer = mRootView?.findViewById(R.id.nested_content)
        // Inflating with the container but attachToRoot false gives the view nested_content's
        // layout params before addView adds it.
        val contentView = inflater.inflate(mLayoutId, mNestedContainer, false)
        mNestedContainer?.addView(contentView)
    }

    protected open fun showLoading() {
        initFinish = false
        mLoadService?.showCallback(LoadingCallback::class.java);
    }

    protected open fun initLoadSir() {
        // LoadSir wraps only the nested content when a title exists, so the header stays visible
        // over status pages.
        if (hasTitle()) {
            setLoadSir(mNestedContainer)
        } else {
            setLoadSir(mRootView)
        }
    }

    protected open fun setLoadSir(view: View?) {
        if (mLoadService == null) {
            // Registered once per fragment; retry clicks on a status page are forwarded to
            // onRetryBtnClick.
            mLoadService = LoadSir.getDefault().register(view) { onRetryBtnClick() }
        }
        if (isDefaultShowLoading()) {
            showLoading()
        }
    }

    protected open fun isDefaultShowLoading(): Boolean {
        return false
    }

    protected open fun onRetryBtnClick() {

    }


    protected open fun showContent() {
        // With no load service nothing happens, and initFinish stays false.
        mLoadService?.run {
            initFinish = true
            showSuccess();
        }
    }

    protected open fun showSearchEmpty() {
        initFinish = false
        mLoadService?.run { showCallback(SearchEmptyCallback::class.java); }
    }

    protected open fun showEmpty() {
        initFinish = false
        mLoadService?.run { showCallback(EmptyCallback::class.java); }
    }

    protected open fun showTimeout() {
        // The timeout page is shown only before content first appears; afterwards this call does
        // nothing.
        if (!initFinish) {
            mLoadService?.run { showCallback(TimeoutCallback::class.java); };
            initFinish = false
        }

    }

    protected open fun showFailure(msg: String?) {
        // Example: a first request failing shows the error page; after showContent, a later
        // failure shows msg as a short toast.
        if (!initFinish) {
            mLoadService?.run { showCallback(ErrorCallback::class.java); }
        } else {
            ToastUtils.showShort(context, msg);
        }
    }

    protected open fun showStatusPage(it: Int?) {
        Logger.i("showStatusPage:$it");
        // Codes: 0 content, 2 search empty, 3 empty, 4 timeout; any other value, null included, is
        // only logged.
        when (it) {
            // 成功
            0 -> {
                showContent();
            }
            // 空数据
            3 -> {
                showEmpty()
            }
            // 超时
            4 -> {
                showTimeout()
            }
            2 -> {
                showSearchEmpty()
            }
            else -> {
            }
        }
    }

    protected open fun hideSoftKeyboard() {
        val currentFocus = mActivity.currentFocus;
        // With no focused view there is no window token, so the keyboard is left alone.
        if (currentFocus != null) {
            val imm = mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager;
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    open fun getRxPermissions(): RxPermissions? {
        // Each call builds a new RxPermissions bound to this fragment, with logging on.
        val rxPermissions = RxPermissions(this);
        rxPermissions.setLogging(true)
        return rxPermissions;
    }

    protected fun log(any: Any?) {
        val content = any?.toString() ?: ""
        val tag = javaClass.simpleName
    }

    override fun onAttach(context: Context) {
        super.onAttach(context);
        // Set before onCreateView, so later callbacks such as onPause and onBack can use
        // mActivity.
        mActivity = requireActivity();
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mRootView == null) {
            // Inflated with a null parent; the fragment container attaches whatever view is
            // returned below.
            mRootView = inflater.inflate(if (hasTitle()) R.layout.common_activity_base else mLayoutId, null);
            initHeaderView()
            initContentView(inflater)
            initLoadSir()
        }
        // Without a title LoadSir wraps the root view itself, so its load layout is what the
        // fragment shows.
        return if (hasTitle()) mRootView else mLoadService?.loadLayout ?: mRootView;
    }

    override fun onResume() {
        super.onResume()
        // Lazy path: setup waits until the fragment first becomes visible.
        if (needLazy() && !isShowedContent) {
            initChild();
            isShowedContent = true;
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!needLazy()) {
            // Eager path: initChild runs on every onViewCreated, with no guard flag.
            initChild();
        }
        // Clicks on the fragment's view hide the soft keyboard.
        initSoftKeyboard(view);
    }

    /**
     * 初始化视图
     */
    protected abstract fun initView();

    /**
     * 初始化数据
     */
    protected abstract fun initData();

    protected open fun needLazy(): Boolean {
        return true;
    }

    inline fun <reified F : Fragment> Context.newInstanceFragment(): F {
        val bundle = Bundle()
        // F is loaded by name through FragmentFactory and built with its no-argument constructor;
        // without one, getConstructor throws.
        val clz = FragmentFactory.loadFragmentClass(this.classLoader, F::class.java.name)
        val fragment = clz.getConstructor().newInstance() as F
        // This overload always gives the fragment an empty arguments bundle.
        bundle.classLoader = fragment.javaClass.classLoader
        fragment.arguments = bundle
        return fragment
    }

    inline fun <reified F : Fragment> Context.newInstanceFragment(
            bundle: Bundle?
    ): F {
        val clz = FragmentFactory.loadFragmentClass(this.classLoader, F::class.java.name)
        val fragment = clz.getConstructor().newInstance() as F
        // With a null bundle, no arguments are set on the fragment.
        bundle?.apply {
            classLoader = fragment.javaClass.classLoader;
            fragment.arguments = bundle
        }
        return fragment
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // On a match the callback runs once and is cleared so a new launch is allowed; the result
        // is not passed to super.
        if (mActivityRequestCode == requestCode) {
            mActivityCallback?.invoke(resultCode, data)
            mActivityCallback = null
            return;
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun launchIntentForResult(
            intent: Intent,
            options: Bundle?,
            callback: ((resultCode: Int, data: Intent?) -> Unit)?
    ) {
        if (mActivityCallback == null) {
            mActivityCallback = callback
            // nextInt(255) returns 0 to 254.
            mActivityRequestCode = Random().nextInt(255)
            startActivityForResult(intent, mActivityRequestCode, options)
        }
    }

    fun launchIntentForResult(
            intent: Intent,
            callback: ((resultCode: Int, data: Intent?) -> Unit)?
    ) {
        launchIntentForResult(intent, null, callback);
    }


    fun launchClassForResult(
            cls: Class<out Activity>?,
            callback: ((resultCode: Int, data: Intent?) -> Unit)?
    ) {
        // Builds an explicit intent from mActivity, so the fragment must already be attached.
        launchIntentForResult(Intent(mActivity, cls), null, callback);
    }
}
