/*
 * Extension members give KBaseActivity extra names: the context ones return the activity itself,
 * the title ones read mTitleView, and the binding ones return fixed values. JvmName makes Java see
 * them as static methods of KBaseActivityMembers that take the activity as first argument.
 */
@file:JvmName("KBaseActivityMembers")

package com.beldavio.common.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.beldavio.common.views.impl.ITitleView
import com.beldavio.common.views.impl.TitleView

/** 子类以这些名字取用的页面本身 */
fun KBaseActivity.getContext(): FragmentActivity = this

/**
 * Renamed on the JVM because this getter and getContext() above would both compile to
 * getContext(KBaseActivity).
 */
@get:JvmName("contextOf")
val KBaseActivity.context: FragmentActivity
    get() = this

fun KBaseActivity.getActivityContext(): FragmentActivity = this

val KBaseActivity.mActivity: FragmentActivity
    get() = this

val KBaseActivity.mContext: FragmentActivity
    get() = this

/** 需要状态栏偏移的当前 Fragment，没有时为 null */
fun KBaseActivity.currentFragment(): Fragment? = supportFragmentManager.primaryNavigationFragment

fun KBaseActivity.hideSoftInput() = hideSoftKeyboard()

/** 当前标题栏（搜索标题栏），其他标题栏或没有标题栏时为 null */
fun KBaseActivity.getTitleBar(): TitleView? = mTitleView as? TitleView

/**
 * Null unless mTitleView is a TitleView, since it delegates to getTitleBar.
 */
fun KBaseActivity.titleView(): TitleView? = getTitleBar()

fun KBaseActivity.getCurrentTitleView(): TitleView? = getTitleBar()

/** 本页不使用数据绑定 */
fun KBaseActivity.isBindingVariable(): Boolean = false

fun KBaseActivity.getBindingRoot(): android.view.View? = null

/** 需要放到状态栏下方的视图：标题栏 */
fun KBaseActivity.getExpectedPlaceholderView(): ITitleView? = mTitleView
