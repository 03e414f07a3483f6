/*
 * Lets the user search departments by keyword and returns the chosen record to the caller. Typing
 * in the title bar's search field or tapping its search button resets paging to page 1 and calls
 * dataList, which asks SearchViewModel for that page. The view model's departmentListInfo LiveData
 * then delivers the results to showDepartmentList. That method merges them into the adapter and
 * chooses between the content view and the empty view. Scrolling to the end loads the next page,
 * and tapping a row finishes the screen with RESULT_OK.
 */
package com.beldavio.login.ui.search

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.common.activity.context
import com.beldavio.common.activity.titleView
import com.beldavio.common.entity.DepartmentEntity
import com.beldavio.common.utils.AdapterUtils
import com.beldavio.common.utils.KeyboardUtils
import unnamed.LogUtils
import unnamed.common_PageSize
import com.beldavio.common.utils.SimpleTextWatcher
import com.beldavio.common.utils.click
import unnamed.ITitleView
import com.beldavio.common.views.impl.TitleView
import com.beldavio.login.R
import com.beldavio.login.adapter.DepartmentListAdapter
import com.beldavio.login.viewmodel.SearchViewModel
import kotlinx.android.synthetic.main.login_activity_search_hospital.*
import java.lang.ref.WeakReference

/**
 * 选择科室Activity
 */
@Route(path = "/login/DepartmentSearchActivity")
class DepartmentSearchActivity : KMyLoadSirActivity(R.layout.login_activity_search_hospital){
    /**
     * 页数
     */
    private var pageNo = 1

    /**
     * 每页显示数量
     */
    private var pageSize = common_PageSize

    private val adapter by lazy {
        DepartmentListAdapter()
    }

    private val viewModel by lazy {
        ViewModelProvider(this).get(SearchViewModel::class.java)
    }

    /**
     * Typed text posts a SEARCH_CODE message here rather than loading directly, so any search
     * still queued can be cancelled with removeMessages.
     */
    private var handler: Handler = WithoutLeakHandler(this)

    companion object {
        const val SEARCH_CODE = 100
        // Holds the activity only through a WeakReference, so a queued message does not keep a
        // finished activity reachable.
        private class WithoutLeakHandler(searchActivity: DepartmentSearchActivity) : Handler() {
            private val mSearchActivity: WeakReference<DepartmentSearchActivity>
            override fun handleMessage(msg: Message) {
                // If the activity has already been collected, the message is dropped.
                val activity = mSearchActivity.get() ?: return
                when (msg.what) {
                    SEARCH_CODE -> activity.dataList()
                }
            }

            init {
                mSearchActivity = WeakReference(searchActivity)
            }
        }
    }

    override fun getTitleView(): ITitleView? {
        return TitleView(context)
    }
    /**
     * 获取数据
     */
    private fun dataList() {
        // The same search text is given to the adapter and used as the query, along with the
        // current pageNo and pageSize.
        adapter.setKeyword(titleView()?.searchView?.text.toString())
        viewModel.getDepartmentList(pageNo, pageSize, titleView()?.searchView?.text.toString())
    }
    /**
     * 展示列表数据
     *
     * @param list List<DepartmentEntity.RecordsBean>
     */
    private fun showDepartmentList(list: List<DepartmentEntity.RecordsBean>?) {
        if (list != null) {
            AdapterUtils.setData(adapter, list, pageNo, pageSize)
        }
        // If the adapter still holds rows, content stays visible even when this page came back
        // null or empty, for example after a load-more. The empty state shows only when both the
        // result and the adapter are empty.
        if (list.isNullOrEmpty() && adapter.data.size > 0) {
            showContent()
        } else if (list.isNullOrEmpty()) {
            showSearchEmpty()
        } else {
            showContent()
        }
    }

    override fun initData() {
        viewModel.apply {
            departmentListInfo.observe(this@DepartmentSearchActivity) {
                showDepartmentList(it)
            }
        }
        // Opens the keyboard on the search field, then loads page 1 for the current text.
        KeyboardUtils.showSoftInput(this, titleView()?.searchView)
        dataList()
    }

    override fun initView() {
        titleView()?.run {
            // 设置搜索框Hint
            searchView?.setHint(R.string.login_search_department)
            // 开启搜索动作
            searchButton?.click {
                // Cancels any search the text watcher queued, so the button's immediate load is
                // not followed by a duplicate.
                handler.removeMessages(SEARCH_CODE)
                pageNo = 1
                pageSize = common_PageSize
                dataList()
            }
        }
        // 设置布局管理器
        recyclerView.layoutManager = LinearLayoutManager(context)
        // 通知点击
        adapter.setOnItemClickListener { _, _, position ->
            val intent = Intent()
            // The caller reads the chosen record from the result intent under the key "data".
            intent.putExtra("data", adapter.data[position])
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        recyclerView.adapter = adapter
        // 上拉加载更多
        AdapterUtils.setLoadMore(adapter) {
            // pageNo grows by one per load-more and returns to 1 on every new search, so two
            // load-mores after a search request page 3.
            pageNo++
            dataList()
        }
        (titleView()?.searchView as EditText).addTextChangedListener(
            SimpleTextWatcher(onTextChanged = { s: CharSequence?, start: Int, count: Int, after: Int ->
                LogUtils.d("数据：$s")
                handler.removeMessages(SEARCH_CODE)
                pageNo = 1
                pageSize = common_PageSize
                handler.sendEmptyMessageDelayed(SEARCH_CODE, 0)
            })
        )
    }
}
