/*
 * Lets the user search hospitals by keyword and returns the tapped hospital to the calling screen
 * as the "data" extra with RESULT_OK. Typing and the search action both reset paging to page 1 and
 * then call getDataList. Typing does this through a Handler message, and the search action clears
 * any queued search first. getDataList sends the page number, page size and input text to
 * SearchViewModel. Results arrive through the observed hospitalListInfo LiveData in
 * showHospitalList, which fills the adapter and picks the content or empty view, so mPageNo and
 * mPageSize are shared by all of these paths.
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
import com.beldavio.common.activity.getActivityContext
import com.beldavio.common.activity.getCurrentTitleView
import com.beldavio.common.entity.HospitalEntity
import unnamed.ITitleView
import com.beldavio.login.R
import com.beldavio.login.adapter.HospitalListAdapter
import com.beldavio.login.viewmodel.SearchViewModel
import kotlinx.android.synthetic.main.login_activity_search_hospital.*
import unnamed.AppLog
import unnamed.SearchTitleView
import unnamed.SimpleTextWatcher
import unnamed.SoftInputHelper
import unnamed.loadMore
import unnamed.loadPageData
import unnamed.onClick
import unnamed.common_PageSize
import java.lang.ref.WeakReference

/**
 * 功能：医院查询页面
 *
 */
@Route(path = "/login/HospitalSearchActivity")
class HospitalSearchActivity : KMyLoadSirActivity(R.layout.login_activity_search_hospital) {

    /** 查询业务 ViewModel  */
    private val viewModel: SearchViewModel by lazy {
        ViewModelProvider(this).get(SearchViewModel::class.java)
    }

    /** 适配器  */
    private val adapter: HospitalListAdapter by lazy { HospitalListAdapter() }
    private var mPageNo: Int = 1
    private var mPageSize: Int = common_PageSize

    /**
     * Holds the activity only weakly, so a queued SEARCH_CODE message calls getDataList only while
     * the activity is still reachable.
     */
    private var handler: Handler = WithoutLeakHandler(this)

    override fun initView() {
        getCurrentTitleView()?.getSearchInput()?.setHint(R.string.login_search_hospital)
        getCurrentTitleView()?.getSearchAction()?.let {
            it.onClick {
                // Clears a search queued by the text watcher so the same query is not sent twice.
                handler.removeMessages(SEARCH_CODE)
                mPageNo = 1
                mPageSize = common_PageSize
                getDataList()
            }
        }

        recyclerView.layoutManager = LinearLayoutManager(getActivityContext())
        adapter.setOnItemClickListener { _, _, position ->
            val intent = Intent().apply {
                putExtra("data", adapter.data[position])
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        recyclerView.adapter = adapter

        adapter.loadMore {
            // Load-more asks for the next page with the text currently in the input, keeping the
            // page size.
            mPageNo++
            getDataList()
        }

        (getCurrentTitleView()?.getSearchInput() as EditText).addTextChangedListener(
            SimpleTextWatcher(onTextChanged = { text, _, _, _ ->
                AppLog.log("数据：$text")
                handler.removeMessages(SEARCH_CODE)
                mPageNo = 1
                mPageSize = common_PageSize
                handler.sendEmptyMessageDelayed(SEARCH_CODE, 0)
            })
        )
    }

    private fun getDataList() {
        // The adapter gets the same text that is sent as the query.
        adapter.setKeyword(
            getCurrentTitleView()?.getSearchInput()?.text.toString()
        )
        viewModel.getHospitalList(mPageNo, mPageSize, getCurrentTitleView()?.getSearchInput()?.text.toString())
    }

    private fun showHospitalList(listData: MutableList<HospitalEntity.RecordsBean>?) {
        listData?.let {
            adapter.loadPageData(it, mPageNo, mPageSize)
        }

        // An empty page keeps the list visible when rows are already shown, for example when page
        // 3 returns nothing after 40 rows. The empty view appears only if the adapter holds no
        // rows.
        if (listData == null || listData.size == 0) {
            if (adapter.data.size > 0){
                showContent()
            }else{
                showSearchEmpty()
            }

        } else {
            showContent()
        }
    }

    override fun initData() {
        viewModel.hospitalListInfo.observe(this) {
            showHospitalList(it)
        }

        // Opens the keyboard on the search input, then loads page 1 for whatever text it already
        // holds.
        SoftInputHelper.show(this, getCurrentTitleView()?.getSearchInput())

        getDataList()

    }

    companion object {
        const val SEARCH_CODE: Int = 100

        class WithoutLeakHandler(searchActivity: HospitalSearchActivity) :
                Handler() {
            /** 使用弱引用持有 Activity，避免内存泄露  */
            private var mSearchActivity: WeakReference<HospitalSearchActivity> =
                    WeakReference<HospitalSearchActivity>(searchActivity)

            override fun handleMessage(msg: Message) {
                // Skips the message if the activity has been collected. Otherwise SEARCH_CODE runs
                // a search with the current paging fields.
                if (mSearchActivity.get() == null) {
                    return
                }
                val searchActivity = mSearchActivity.get()
                when (msg.what) {
                    SEARCH_CODE -> searchActivity!!.getDataList()
                }
            }
        }
    }

    /**
     * This title view provides the search input and search action that initView wires up.
     */
    override fun getTitleView(): ITitleView? {
        return SearchTitleView(getActivityContext())
    }

}
