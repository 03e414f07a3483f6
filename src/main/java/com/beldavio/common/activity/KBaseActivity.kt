package com.beldavio.common.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.beldavio.base.base.BaseApplication
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.ImageViewUtils
import unnamed.KvStore
import unnamed.R
import com.beldavio.common.views.impl.DefaultTitleView
import com.beldavio.common.views.impl.ITitleView
import com.orhanobut.logger.Logger
import com.umeng.analytics.MobclickAgent
import java.util.Random

abstract class KBaseActivity(private val mLayoutId: Int) : AppCompatActivity() {

    val activity: KBaseActivity
        get() = this

    lateinit var rootView: View

    var mNestedContainer: FrameLayout? = null

    var mTitleView: ITitleView? = null

    var mTitleFl: FrameLayout? = null

    val contentView: ViewGroup
        get() = findViewById(android.R.id.content)!!

    // ActivityResult 请求码
    private var mActivityRequestCode = 0

    // ActivityResult 回调对象
    private var mActivityCallback: ((resultCode: Int, data: Intent?) -> Unit)? = null

    // 上次启动 Activity 的时间
    private var mStartActivityTime: Long = 0

    // 上次启动的 Activity 意图
    private var mStartActivityTag: String? = null

    /**
     * The hash code, boxed once, serves as the token on the shared main-thread Handler, so
     * onDestroy can remove only this activity's posted runnables (the Handler matches tokens by
     * identity).
     */
    private val mHandlerToken: Any by lazy { hashCode() }

    //把自定义的配置应用到上下文中
    private fun getConfigurationContext(context: Context?): Context? {
        // The device configuration is mutated in place to force fontScale 1, so system font size
        // no longer scales text. A null context returns null.
        val configuration = context?.resources?.configuration
        configuration?.fontScale=1f
        return context?.createConfigurationContext(configuration!!)
    }

    override fun attachBaseContext(newBase: Context?) {
        // 除 digitaltherapy 包外，字体缩放固定为 1
        super.attachBaseContext(
            if (!TextUtils.equals(BaseApplication.getInstance().packageName, "com.beldavio.digitaltherapy"))
                getConfigurationContext(newBase) else newBase
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This check runs before super.onCreate. Only on API 26 (O), a translucent or floating
        // window has its screenOrientation reset through reflection.
        if (needCheckOrientation()) {
            // 8.0 上透明或浮动主题的 Activity 重置 screenOrientation
            Logger.e("onCreate fixOrientation when Oreo, result = " + fixOrientation())
        }
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        initActivity()
        ActivityLifecycleHelper.onActivityCreated()
    }

    abstract fun initData()
    abstract fun initView()

    /**
     * 设置标题栏资源Id
     */
    @StringRes
    open fun getTitleResId(): Int {
        return -1
    }

    /**
     * 设置页面背景
     */
    @DrawableRes
    open fun getPageBackground(): Int {
        return -1
    }

    /**
     * 设置标题栏View
     */
    open fun getTitleView(): ITitleView? {
        return null
    }

    /**
     * 设置页面资源id
     */
    open fun getPageId(): Int {
        return 0
    }

    /**
     * 是否有标题栏
     */
    open fun hasTitle(): Boolean {
        return getTitleResId() != -1 ||
                getTitleView() != null
    }

    /**
     * 设置上下容器
     */
    @CallSuper
    open fun initContentView() {
        if (!hasTitle()) {
            return
        }
        mNestedContainer =
            findViewById(R.id.nested_content)
        val view =
            LayoutInflater.from(this).inflate(mLayoutId, mNestedContainer, false)
        mNestedContainer?.addView(view)
    }

    /**
     * 设置title
     */
    @CallSuper
    open fun initHeaderView() {
        if (!hasTitle()) {
            return
        }
        // getTitleView() is called again here. An override that returns a new instance on each
        // call would yield a different object from the one checked.
        mTitleView = if (getTitleView() == null) DefaultTitleView(this) else getTitleView()
        mTitleFl = findViewById(R.id.layout_header)
        mTitleFl?.let {
            it.visibility = View.VISIBLE
        }
        mTitleFl?.removeAllViews()
        // attachTo runs after removeAllViews, so the header container only ever holds this title
        // view.
        mTitleView!!.attachTo(mTitleFl)
        val mLeftView: View? = mTitleView!!.getLeftView()
        val mTitleTv: TextView? = mTitleView!!.getTitleTextView()
        mLeftView?.setOnClickListener {
            // onTitleBack returning true consumes the click and skips onBack.
            if (!onTitleBack()) {
                onBack()
            }
        }
        if (getTitleResId() != -1 && mTitleTv != null) {
            mTitleTv.setText(getTitleResId())
        }
        changeTitleMode()
    }


    /**
     * 根据模式调整标题栏样式
     */
    open fun changeTitleMode() {
        val packageName = BaseApplication.getInstance().packageName
        if (TextUtils.equals(packageName, "com.beldavio.digitaltherapyc")) {
            // Only for this package: mode "1" (also the default when unset) uses a 21sp title with
            // left-only padding; any other value uses 17sp with equal padding on all sides.
            val modeSwitching = KvStore.getInstance().getMmkv().decodeString("ModeSwitching", "1")
            val dimension3 = resources.getDimension(R.dimen.base_dp_4)
            val dimension1 = resources.getDimension(R.dimen.base_dp_6)
            if ("1" == modeSwitching) {
                mTitleView!!.getTitleTextView()?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.base_sp_21)
                )
                val left = dimension3.toInt()
                val left2 = 0
                val right = 0
                val bottom = 0
                mTitleView!!.getLeftView()?.setPadding(left, left2, right, bottom)
            } else {
                mTitleView!!.getTitleTextView()?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.base_sp_17)
                )
                val padding = dimension1.toInt()
                mTitleView!!.getLeftView()?.setPadding(padding, padding, padding, padding)
            }
        }
    }

    /**
     * 获取根层layout 默认layout为空则Activity未设置ContentView
     */
    open fun initLayout() {
        // A layout id of 0 or less means no content view is set, and none of the header, content
        // or keyboard setup runs.
        if (mLayoutId <= 0) {
            return
        }
        // With a title, the shared base layout is inflated, and mLayoutId is nested into
        // R.id.nested_content later by initContentView.
        var layoutID = mLayoutId
        if (hasTitle()) {
            layoutID = R.layout.common_activity_base
        }
        rootView = LayoutInflater.from(this).inflate(layoutID, null)
        if (hasTitle() && getPageBackground() != -1) {
            ImageViewUtils.setBackgroundResource(rootView, getPageBackground())
        }
        // setContentView must come before the header and content setup, because both look up views
        // in the inflated root.
        setContentView(rootView)
        initHeaderView()
        initContentView()
        initSoftKeyboard()
    }

    /**
     * 监听键盘隐藏
     */
    open fun initSoftKeyboard() {
        contentView.setOnClickListener {
            hideSoftKeyboard()
        }

    }

    /**
     * 点击标题栏
     */
    open fun onTitleBack(): Boolean {
        return false
    }


    /**
     * 点击返回
     */
    open fun onBack() {
        finish()
    }

    /**
     * 隐藏软键盘
     */
    fun hideSoftKeyboard() {
        val view = currentFocus
        if (view != null) {
            val inputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE)
                        as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                view.windowToken, 0
            )
        }
    }

    override fun finish() {
        // The keyboard is hidden before finishing, while currentFocus still has a window token.
        hideSoftKeyboard()
        super.finish()
    }

    /**
     * 处理返回动作
     */
    @SuppressLint("NewApi")
    override fun onBackPressed() {
        onBack()
    }

    /**
     * [Handler]
     */
    fun post(r: Runnable?): Boolean {
        return postDelayed(r, 0)
    }

    fun postDelayed(runnable: Runnable?, delayMillis: Long): Boolean {
        var delay = delayMillis
        // A negative delay is clamped to 0, so it runs as soon as possible and is never scheduled
        // in the past.
        if (delay < 0) {
            delay = 0
        }
        return postAtTime(runnable, SystemClock.uptimeMillis() + delay)
    }

    fun postAtTime(runnable: Runnable?, uptimeMillis: Long): Boolean {
        //发送和这个对象相关的消息回调
        return HANDLER.postAtTime(runnable!!, mHandlerToken, uptimeMillis);
    }

    /**
     * [startActivity]
     */
    fun skipActicity(cls: Class<out Activity>?) {
        val intent = Intent(this, cls)
        startActivity(intent)
    }

    fun skipActicity(cls: Class<out Activity>?, options: Bundle?) {
        val intent = Intent(this, cls)
        options?.run {
            intent.putExtras(options)
        }
        startActivity(intent)
    }

    fun startActivityForResult(intent: Intent, callback: ((resultCode: Int, data: Intent?) -> Unit)?) {
        val options: Bundle? = null
        startActivityForResult(intent, options, callback)
    }

    fun startActivityForResult(intent: Intent, options: Bundle?,
                               callback: ((resultCode: Int, data: Intent?) -> Unit)?) {
        // Only one pending callback is held. While one is outstanding, further calls are dropped
        // without launching, until onActivityResult clears it.
        if (mActivityCallback == null) {
            // 标记当前的回调对象
            mActivityCallback = callback
            // The request code is random in 0..254, so an unrelated request using the same code
            // would be routed to this callback instead of to super.
            mActivityRequestCode = Random().nextInt(255)
            startActivityForResult(intent, mActivityRequestCode, options)
        }
    }

    fun startActivityForResult(cls: Class<out Activity>?,
                               callback: ((resultCode: Int, data: Intent?) -> Unit)?) {
        val intent = Intent(this, cls)
        startActivityForResult(intent, null, callback)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        if (startActivitySelfCheck(intent)) {
            hideSoftKeyboard()
            super.startActivityForResult(intent, requestCode, options)
        } else if (requestCode == mActivityRequestCode) {
            // A dropped callback launch leaves no callback pending.
            mActivityCallback = null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result whose code matches the stored one is consumed here and never reaches
        // super.onActivityResult.
        if (mActivityRequestCode == requestCode) {
            // 回调这个 Activity 结果
            mActivityCallback?.invoke(resultCode, data)
            // 清除引用防止内存泄漏
            mActivityCallback = null
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }

    }

    /**
     * The order is fixed: the layout is built first, so initView can find views, then initData
     * runs.
     */
    private fun initActivity() {
        initLayout()
        initView()
        initData()
    }

    private var editText: EditText? = null

    /**
     * 判断点击事件是否落在当前输入框之外，需要隐藏输入法
     *
     * @param event 点击事件
     */
    open fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            // The last focused EditText is remembered so dispatchTouchEvent can clear its focus.
            editText = v
            val leftTop = intArrayOf(0, 0)
            // 获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        return false
    }

    /**
     * 按下时若点击在输入框之外，则隐藏软键盘并清除输入框焦点
     *
     * @param ev 事件
     */
    @SuppressLint("Assert")
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Keyboard hiding is checked only on ACTION_DOWN; other actions are dispatched to the
        // window and fall back to onTouchEvent.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (isShouldHideInput(currentFocus, ev)) {
                (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
                hideSoftKeyboard()
                editText?.clearFocus()
            }
            return super.dispatchTouchEvent(ev)
        }
        return if (window.superDispatchTouchEvent(ev)) {
            true
        } else onTouchEvent(ev)
    }

    /**
     * 防止快速点击，导致点击多次
     * @param intent    意图对象
     * @return true：意图正常通过；false：意图被拦截
     */
    private fun startActivitySelfCheck(intent: Intent): Boolean {
        // The explicit component's class name is preferred over the action. An intent with neither
        // bypasses the duplicate check and is always allowed.
        val className: String? = if (intent.component != null) {
            intent.component?.className
        } else if (intent.action != null) {
            intent.action
        } else {
            return true
        }
        var result = true
        // 如果要启动的 Activity 是一样的，并且第二次启动到时间与第一次启动的时间差距很短，就判定为重复启动，拦截这次请求
        if (className == mStartActivityTag && mStartActivityTime >= SystemClock.uptimeMillis() - 500) {
            result = false
        }
        mStartActivityTag = className
        mStartActivityTime = SystemClock.uptimeMillis()
        return result
    }
    /**
     * [Activity.onDestroy]
     */
    override fun onDestroy() {
        // Pending runnables tied to this activity are removed so they cannot run after
        // destruction.
        HANDLER.removeCallbacksAndMessages(mHandlerToken)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent replaces getIntent(), so later reads see the latest extras.
        setIntent(intent)
    }

    /**
     * This reflects on the private mActivityInfo field. Any failure is printed and yields false,
     * and onCreate carries on either way.
     */
    private fun fixOrientation(): Boolean {
        try {
            val field =
                Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val o =
                field[this] as ActivityInfo
            o.screenOrientation =
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.isAccessible = false
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * This reads internal styleable attributes and a hidden method by reflection. On any exception
     * the result falls back to false, so no fix is applied.
     */
    private fun isTranslucentOrFloating(): Boolean {
        var result = false
        try {
            val styleableRes =
                Class.forName("com.android.internal.R\$styleable")
                    .getField("Window")[null] as IntArray
            val ta = obtainStyledAttributes(styleableRes)
            val m =
                ActivityInfo::class.java.getMethod(
                    "isTranslucentOrFloating",
                    TypedArray::class.java
                )
            m.isAccessible = true
            result = m.invoke(null, ta) as Boolean
            m.isAccessible = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    private fun needCheckOrientation(): Boolean {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()
    }
    /**
     * [Activity.Lifecycle]
     */
    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    companion object {
        // Handler 对象
        private val HANDLER = Handler(Looper.getMainLooper())
    }
}
