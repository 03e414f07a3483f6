package com.beldavio.common.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.umeng.analytics.MobclickAgent
import java.util.Random
import unnamed.ActivityHooks
import unnamed.DefaultTitleView
import unnamed.ITitleView
import androidx.annotation.CallSuper
import unnamed.R
import androidx.annotation.StringRes
import com.alibaba.android.arouter.launcher.ARouter

abstract class KBaseFragActivity(private val layoutId: Int) :
    FragmentActivity() {
    /**
     * Token that tags every runnable this activity posts to the shared handler; boxed once, since
     * the handler matches tokens by identity.
     */
    private val handlerToken: Any by lazy { hashCode() }

    @StringRes
    open fun getTitleResId(): Int {
        return -1
    }

    protected open fun onBack() {
        finish()
    }

    protected abstract fun initView()

    protected abstract fun initData()

    protected open fun isBackIntercepted(): Boolean {
        return false
    }

    fun startIntentForResultWithCallback(
        intent: Intent, options: Bundle?, callback: ((Int, Intent?) -> Unit)?
    ) {
        // While a callback is pending, further calls are dropped silently: only one callback-based
        // launch can be outstanding at a time, and it is cleared once its result arrives.
        if (activityCallback == null) {
            activityCallback = callback
            // The request code is a random value from 0 to 254; onActivityResult matches on it
            // alone, so another request that happens to use the same code would be routed to this
            // callback instead of super.
            activityRequestCode = Random().nextInt(255)
            startActivityForResult(intent, activityRequestCode, options)
        }
    }

    fun startIntentWithCallback(intent: Intent, callback: ((Int, Intent?) -> Unit)?) {
        startIntentForResultWithCallback(intent, null, callback)
    }

    fun startClassWithCallback(cls: Class<out Activity>?, callback: ((Int, Intent?) -> Unit)?) {
        val intent = Intent(this, cls)
        startIntentForResultWithCallback(intent, null, callback)
    }

    val contentView: ViewGroup
        get() = findViewById(android.R.id.content)!!
    val activity: KBaseFragActivity
        get() = this

    open fun getPageId(): Int = 0

    private var activityCallback: Function2<Int, Intent?, Unit>? = null
    private var activityRequestCode = 0
    protected var titleView: ITitleView? = null
    protected var titleFrame: FrameLayout? = null
    protected var nestedContainer: FrameLayout? = null
    protected lateinit var rootView: View

    protected open fun createTitleView(): ITitleView? {
        return null
    }

    @JvmName("currentTitleView")
    fun getTitleView(): ITitleView? = titleView

    protected open fun hasTitle(): Boolean {
        // createTitleView is called here and again in initHeaderView, so overrides may run more
        // than once.
        return getTitleResId() != -1 || createTitleView() != null
    }

    protected fun hideSoftKeyboard() {
        val view = currentFocus
        if (view != null) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    @SuppressLint("Assert")
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (isTouchOutsideEditText(currentFocus, ev)) {
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                hideSoftKeyboard()
                editText?.clearFocus()
            }
            return super.dispatchTouchEvent(ev)
        }
        // Non-DOWN events bypass super.dispatchTouchEvent and go straight to the window, then to
        // onTouchEvent if the window does not consume them.
        return window.superDispatchTouchEvent(ev) || onTouchEvent(ev)
    }

    @CallSuper
    protected open fun initNestedContainer() {
        if (!hasTitle()) {
            return
        }
        nestedContainer = findViewById(R.id.nested_content)
        val view = LayoutInflater.from(this).inflate(layoutId, nestedContainer, false)
        nestedContainer?.addView(view)
    }

    override fun finish() {
        hideSoftKeyboard()
        super.finish()
    }

    @CallSuper
    protected open fun initHeaderView() {
        if (!hasTitle()) {
            return
        }
        titleView = if (createTitleView() == null) {
            DefaultTitleView(this)
        } else createTitleView()
        titleFrame = findViewById(R.id.layout_header)
        titleFrame?.setVisibility(View.VISIBLE)
        titleFrame?.removeAllViews()
        titleView!!.attach(titleFrame)
        val backView = titleView!!.getBackView()
        val titleTV = titleView!!.getTitleTextView()
        if (null != backView) {
            backView.setOnClickListener {
                if (!isBackIntercepted()) {
                    onBack()
                }
            }
        }
        if (getTitleResId() != -1 && null != titleTV) {
            titleTV.setText(getTitleResId())
        }
    }

    protected open fun initLayout() {
        // A non-positive layout id skips all layout setup, including the header and soft-input
        // dismissal.
        if (layoutId <= 0) {
            return
        }

        // With a title, the common base layout is shown and the page layout is inflated into its
        // nested container later; without one, the page layout is the root.
        rootView = if (hasTitle()) {
            LayoutInflater.from(this)
                .inflate(R.layout.common_activity_base, null)
        } else {
            LayoutInflater.from(this).inflate(layoutId, null)
        }
        // Header and nested container lookups need the content view set first.
        setContentView(rootView)
        initHeaderView()
        initNestedContainer()
        initSoftInputDismiss()
    }

    protected open fun initSoftInputDismiss() {
        contentView.setOnClickListener { hideSoftKeyboard() }
    }

    private var editText: EditText? = null
    open fun isTouchOutsideEditText(view: View?, event: MotionEvent): Boolean {
        if (view != null && view is EditText) {
            editText = view
            val location = intArrayOf(0, 0)
            view.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + view.height
            val right = left + view.width
            // Bounds are compared strictly, so a touch exactly on the field's edge counts as
            // outside; event.x and event.y are view-relative coordinates compared against window
            // coordinates.
            return !((event.x > left && event.x < right
                    && event.y > top && event.y < bottom))
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (activityRequestCode == requestCode) {
            activityCallback?.let { it(resultCode, data) }
            activityCallback = null
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        onBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        initComponents()
        ActivityHooks.afterCreate()
    }

    override fun onDestroy() {
        // All posts carry handlerToken, so only this activity's pending runnables are removed from
        // the shared main-thread handler.
        mainHandler.removeCallbacksAndMessages(handlerToken)
        super.onDestroy()
    }

    /**
     * View setup runs before data loading; both run inside onCreate after router injection.
     */
    private fun initComponents() {
        initLayout()
        initView()
        initData()
    }

    private var lastStartTime: Long = 0
    private var lastStartTarget: String? = null

    // Skips a start of the same target repeated within 500 ms.
    private fun isNewLaunch(intent: Intent): Boolean {
        val starter = if (intent.component != null) intent.component?.className else {
            if (intent.action != null) {
                intent.action
            } else {
                // An intent with neither component nor action cannot be keyed, so it is never
                // throttled and does not update the last target.
                return true
            }
        }
        // A start counts as new when the target differs from the previous one or more than 500 ms
        // have passed; e.g. the same class started at 1000 and 1300 ms uptime skips the second,
        // while one at 1600 ms goes through.
        val different = starter != lastStartTarget || lastStartTime < SystemClock.uptimeMillis() - 500
        lastStartTarget = starter
        lastStartTime = SystemClock.uptimeMillis()
        return different
    }

    fun startActivityWithExtras(cls: Class<out Activity>?, options: Bundle?) {
        val intent = Intent(this, cls)
        options?.let { bundle ->
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }

    protected fun postAtTime(runnable: Runnable?, uptimeMillis: Long): Boolean {
        // Throws if runnable is null.
        return mainHandler.postAtTime(runnable!!, handlerToken, uptimeMillis)
    }

    protected fun postDelayed(runnable: Runnable?, delayMillis: Long): Boolean {
        // Negative delays are clamped to zero so the runnable runs as soon as possible rather than
        // at a past time.
        val delay = if (delayMillis < 0) 0L else delayMillis
        return postAtTime(runnable, SystemClock.uptimeMillis() + delay)
    }

    protected fun post(runnable: Runnable?): Boolean {
        return postDelayed(runnable, 0)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent returning the latest intent for reused instances.
        setIntent(intent)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        // startActivity without a request code also funnels through here, so every launch from
        // this activity is subject to the repeat check and hides the keyboard first.
        if (isNewLaunch(intent)) {
            hideSoftKeyboard()
            super.startActivityForResult(intent, requestCode, options)
        } else if (requestCode == activityRequestCode) {
            // A dropped callback launch leaves no callback pending.
            activityCallback = null
        }
    }

    fun startActivityByClass(cls: Class<out Activity>?) {
        startActivity(Intent(this, cls))
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())
    }
}
