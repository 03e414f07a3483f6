/*
 * Searches diseaseId's drugs by the title search text and returns the tapped drug with RESULT_OK.
 * Typing reposts a delayed search on rootView, the search button cancels that and searches at
 * once, and initData runs one search immediately. Replies on drugsSearchInfo drive the state: null
 * shows the timeout view and an empty list shows the empty view.
 */
package com.beldavio.patient.ui

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.common.activity.getTitleBar
import com.beldavio.patient.R
import com.beldavio.patient.entity.response.DrugsListEntity.DrugsListBean
import com.beldavio.patient.viewmodel.PatientSearchViewModel
import unnamed.DrugsRightAdapter
import unnamed.ITitleView
import unnamed.SearchTitleView
import unnamed.SimpleTextWatcher
import unnamed.SoftInputHelper
import unnamed.onClick

/**
 * 在 diseaseId 的药品中按名称搜索；点一个药品把它以 "data" 交回
 */
@Route(path = "/patient/PatientDrugsSearchActivity")
class PatientDrugsSearchActivity : KMyLoadSirActivity(R.layout.patient_activity_drugs_search) {
    @Autowired
    @JvmField
    var diseaseId: String = ""

    private val adapter by lazy { DrugsRightAdapter() }
    private val viewModel by lazy { ViewModelProvider(this).get(PatientSearchViewModel::class.java) }

    /** 输入停止 500 ms 后搜索 */
    private val searchRunnable = Runnable { search() }

    override fun getTitleView(): ITitleView? = SearchTitleView(this)

    override fun initView() {
        val input = getTitleBar()?.getSearchView()
        input?.setHint(R.string.patient_please_enter_drugs_name)
        // Removing the pending run first means only the last keystroke within 500 ms triggers a
        // search.
        input?.addTextChangedListener(SimpleTextWatcher(onTextChanged = { _, _, _, _ ->
            rootView.removeCallbacks(searchRunnable)
            rootView.postDelayed(searchRunnable, 500)
        }))
        // Cancels any pending delayed search so the same query is not sent twice.
        getTitleBar()?.getSearchButton()?.onClick {
            rootView.removeCallbacks(searchRunnable)
            searchRunnable.run()
        }
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val intent = Intent()
            intent.putExtra("data", adapter.getItem(position))
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun initData() {
        viewModel.drugsSearchInfo.observe(this) { list -> showDrugs(list) }
        SoftInputHelper.showSoftInput(this, getTitleBar()?.getSearchView())
        search()
    }

    private fun search() {
        // Each search asks for page 1 again, so the results replace the list rather than append to
        // it.
        viewModel.searchDrugs(diseaseId, getTitleBar()?.getSearchView()?.text.toString(), 1, PAGE_SIZE)
    }

    private fun showDrugs(list: List<DrugsListBean>?) {
        // null is what searchDrugs posts on failure, so it maps to the timeout view rather than
        // the empty view.
        if (list == null) {
            showTimeout()
            return
        }
        adapter.setList(list)
        // The check reads adapter.data after setList, so the empty state follows what the adapter
        // now holds.
        if (adapter.data.isEmpty()) showSearchEmpty() else showContent()
    }

    override fun onRetryBtnClick() {
        // Retries with whatever text is in the box now, not necessarily the text that failed.
        search()
    }

    companion object {
        /** 一种疾病的药品不多，只取一页 */
        private const val PAGE_SIZE = 100
    }
}
