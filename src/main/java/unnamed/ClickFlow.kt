/*
 * Offers many click-binding names, and each one ends in View.onClick, which installs a plain
 * OnClickListener that drops the clicked View. Every name replaces the view's single listener, so
 * binding twice through any two names keeps only the last block.
 */
package unnamed

import android.view.View

/**
 * 点击监听（一处实现，各处的名字都走这里）。
 */
fun View.onClick(clickBlock: () -> Unit) {
    setOnClickListener { clickBlock() }
}

/** 同 [onClick] */
fun clicks(view: View, clickBlock: () -> Unit) = view.onClick(clickBlock)

/** 同 [onClick] */
fun View.setClickFlowListener(clickBlock: () -> Unit) = onClick(clickBlock)

/** 同 [onClick] */
fun View.click(clickBlock: () -> Unit) = onClick(clickBlock)

/** 同 [onClick] */
fun View.clickFlowTask(clickBlock: () -> Unit) = onClick(clickBlock)

/** 同 [onClick] */
fun View.setSafeClickListener(clickBlock: () -> Unit) = onClick(clickBlock)

object ViewClickFlow {
    /** 同 [onClick] */
    @JvmStatic
    fun onClick(view: View, clickBlock: () -> Unit) = view.onClick(clickBlock)

    /** 同 [onClick] */
    @JvmStatic
    fun setOnClickListener(view: View, clickBlock: () -> Unit) = view.onClick(clickBlock)
}

typealias ClickFlowUtils = ViewClickFlow
