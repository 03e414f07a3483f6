/*
 * Connects a BaseQuickAdapter's load-more module to paging. One call registers the load-more
 * callback. The other puts a loaded page into the adapter and tells the module whether more pages
 * can follow. The extension functions forward to these two calls.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 分页列表：加载更多的监听，和把一页数据放进适配器（适配器需实现 LoadMoreModule）
 */
object PageHelper {

    /**
     * 列表滑到底部时调用 onLoadMore
     */
    @JvmStatic
    fun setLoadMoreListener(adapter: BaseQuickAdapter<*, *>, onLoadMore: () -> Unit) {
        adapter.loadMoreModule.setOnLoadMoreListener { onLoadMore() }
    }

    /**
     * 第 1 页替换列表，其后各页追加；不足 pageSize 条表示没有更多了
     */
    @JvmStatic
    fun <T> setPageData(adapter: BaseQuickAdapter<T, *>, list: List<T>, pageNo: Int, pageSize: Int) {
        // With pageSize 20, a page of 20 rows ends with loadMoreComplete and a page of 7 rows ends
        // with loadMoreEnd. An empty first page clears the list and ends loading.
        if (pageNo == 1) {
            adapter.setList(list)
        } else {
            adapter.addData(list)
        }
        if (list.size < pageSize) {
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }
}

fun BaseQuickAdapter<*, *>.loadMore(onLoadMore: () -> Unit) = PageHelper.setLoadMoreListener(this, onLoadMore)

fun BaseQuickAdapter<*, *>.setupLoadMore(onLoadMore: () -> Unit) = PageHelper.setLoadMoreListener(this, onLoadMore)

fun <T> BaseQuickAdapter<T, *>.loadPageData(list: List<T>, pageNo: Int, pageSize: Int) =
    PageHelper.setPageData(this, list, pageNo, pageSize)

fun <T> BaseQuickAdapter<T, *>.setPageData(list: List<T>, pageNo: Int, pageSize: Int) =
    PageHelper.setPageData(this, list, pageNo, pageSize)
