/*
 * Both functions forward to PageHelper unchanged; @JvmStatic lets Java call them on AdapterUtils
 * without INSTANCE.
 */
package com.beldavio.common.utils

import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.PageHelper

/**
 * 分页列表的工具：与 [PageHelper] 相同，方法名不同
 */
object AdapterUtils {

    @JvmStatic
    fun <T> setData(adapter: BaseQuickAdapter<T, *>, list: List<T>, pageNo: Int, pageSize: Int) =
        PageHelper.setPageData(adapter, list, pageNo, pageSize)

    /**
     * onLoadMore is a Kotlin lambda, so Java callers pass a Function0 that returns Unit.
     */
    @JvmStatic
    fun setLoadMore(adapter: BaseQuickAdapter<*, *>, onLoadMore: () -> Unit) =
        PageHelper.setLoadMoreListener(adapter, onLoadMore)
}
