/*
 * Base fragment that inflates its layout once and, when a title is requested, nests that layout
 * inside a shared page with a header title view. Setup runs in a fixed order: status bar, then
 * initView, then initData. It runs once on the first resume in lazy mode, or on each onViewCreated
 * otherwise. Subclasses supply the layout id and the two init methods, and may override the title,
 * status bar and back hooks. It also starts activities with a one-shot result callback matched by
 * a random request code, and hides the soft keyboard on pause or when the root view is tapped.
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
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.gyf.immersionbar.ImmersionBar
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.Disposable
import java.util.Random

abstract class BaseFragment @JvmOverloads constructor(@LayoutRes private val layoutId: Int) : Fragment() {

    private var immersionBar: ImmersionBar? = null
    protected var rootView: View? = null
    protected lateinit var hostActivity: FragmentActivity
    protected val className: String = javaClass.simpleName
    /**
     * Set after the first lazy setup in onResume, so later resumes do not run initView and
     * initData again.
     */
    private var initFinish = false

    /**
     * Pending result callback: while it is non-null, new callback launches are ignored, and it is
     * cleared when its result arrives.
     */
    private var activityCallback: ((Int, Intent?) -> Unit)? = null
    protected var headerLayout: FrameLayout? = null
    protected var contentLayout: FrameLayout? = null
    protected var titleView: ITitleView? = null

    abstract fun initView()
    abstract fun initData()

    open fun isBackIntercepted() = false
    open fun isStatusBarEnabled() = true
    open fun needLazy() = true
    open fun isImmersionEnabled() = true

    /**
     * -1 means no title resource; together with a null createTitleView, it makes hasTitle false
     * and the plain layout is inflated.
     */
    protected open fun getTitleResId(): Int = -1
    protected open fun createTitleView(): ITitleView? = null
    protected open fun onViewInflated() {}

    protected open fun configImmersionBar(bw: ImmersionBar?) {}

    open fun onBackPress(tag: Int) {}

    private fun createImmersionBar(): ImmersionBar {
        immersionBar = ImmersionBar.with(this)
            .statusBarDarkFont(isImmersionEnabled()).keyboardEnable(true)
        // The subclass hook runs after the defaults above, so it can change them before init is
        // called.
        configImmersionBar(immersionBar)
        return immersionBar!!
    }

    private fun initFragment() {
        initImmersion()
        initView()
        initData()
    }

    protected fun initImmersion() {
        if (isStatusBarEnabled()) {
            createImmersionBar().init()
            // A title view exists only when hasTitle was true at inflation, so plain layouts get
            // no title bar adjustment.
            titleView?.let { ImmersionBar.setTitleBar(this, it.view) }
        }
    }

    protected open fun setupViewClick(root: View) {
        root.setOnClickListener { handleKeyboardClick(root) }
    }

    fun log(objects: Any?) {
        javaClass.simpleName
        objects?.toString()
    }

    protected open fun finishActivity() {
        hostActivity.finish()
    }

    fun startActivityForResultWithCallback(
        intent: Intent,
        options: Bundle?,
        callback: ((Int, Intent?) -> Unit)?
    ) {
        // Only one request is pending at a time: if a callback is still waiting, this call does
        // nothing and no activity is started.
        if (activityCallback == null) {
            activityCallback = callback
            // The code is drawn from 0 to 254 and is stored so that onActivityResult can tell this
            // request apart from others.
            requestCode = Random().nextInt(255)
            startActivityForResult(intent, requestCode, options)
        }
    }

    fun startActivityWithCallback(intent: Intent, callback: ((Int, Intent?) -> Unit)?) {
        startActivityForResultWithCallback(intent, null, callback)
    }

    fun startActivityClassForResult(cls: Class<out Activity>?, callback: ((Int, Intent?) -> Unit)?) {
        startActivityForResultWithCallback(Intent(hostActivity, cls), null, callback)
    }

    private var requestCode: Int = 0

    // A result for the request started with a callback goes to that callback only.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (this.requestCode == requestCode) {
            activityCallback?.invoke(resultCode, data)
            activityCallback = null
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    protected open fun unSubscribeRxBus(subscription: Disposable?) {
        if (subscription != null && !subscription.isDisposed) {
            subscription.dispose()
        }
    }

    open fun createPermissionHelper(): RxPermissions? {
        return RxPermissions(this).apply { setLogging(true) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostActivity = requireActivity()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is kept across onCreateView calls, so inflation and header setup happen once
        // per fragment instance.
        if (rootView == null) {
            // Inflating with a null parent means the root element's layout params are not applied.
            rootView = inflater.inflate(if (hasTitle()) R.layout.common_activity_base else layoutId, null)
            initHeader()
            initNestedContent(inflater)
            onViewInflated()
        }
        return rootView
    }

    override fun onPause() {
        super.onPause()
        hideSoftKeyboard()
    }

    override fun onResume() {
        super.onResume()
        // In lazy mode, setup waits for the first resume and then runs only once.
        if (needLazy() && !initFinish) {
            initFragment()
            initFinish = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // In non-lazy mode, each onViewCreated runs setup again, on the same reused rootView.
        if (!needLazy()) {
            initFragment()
        }
        // Tapping an empty area of the root closes the keyboard.
        setupViewClick(view)
    }

    companion object {

        @Suppress("NOTHING_TO_INLINE")
        private inline fun BaseFragment.handleBackClick(root: View) {
            // The back arrow closes the host activity unless the subclass intercepts it.
            if (!isBackIntercepted()) {
                finishActivity()
            }
        }

        private inline fun BaseFragment.handleKeyboardClick(root: View) = hideSoftKeyboard()
    }

    protected open fun hasTitle(): Boolean {
        return getTitleResId() != -1 || createTitleView() != null
    }

    open fun hideSoftKeyboard() {
        // Nothing is hidden when no view in the activity has focus.
        hostActivity.currentFocus?.also {
            (hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    protected open fun initNestedContent(inflater: LayoutInflater) {
        if (!hasTitle()) return
        contentLayout = rootView?.findViewById(R.id.nested_content)
        // Inflated with attachToRoot false and then added, so the child's XML layout params are
        // resolved against contentLayout.
        inflater.inflate(layoutId, contentLayout, false).also {
            contentLayout?.addView(it)
        }
    }

    protected open fun initHeader() {
        if (!hasTitle()) return

        // createTitleView is called again here, so a subclass that builds a new view on each call
        // gets a fresh instance; DefaultTitleView is used when it returns null.
        titleView = if (createTitleView() == null) DefaultTitleView(context) else createTitleView()
        headerLayout = rootView?.findViewById<FrameLayout>(R.id.layout_header)?.apply { visibility = View.VISIBLE }
        headerLayout?.removeAllViews()
        titleView!!.attachTo(headerLayout)

        val backView = titleView!!.getBackView()
        val titleTV = titleView!!.getTitleTextView()
        backView?.setOnClickListener { handleBackClick(backView) }
        // Text is set only when a title resource exists and the title view exposes a text view.
        if (getTitleResId() != -1 && titleTV != null) {
            titleTV.setText(getTitleResId())
        }
    }
}
