/*
 * Searches patients by keyword and shows the results in a paged list, where a row's risk warning
 * leads through two dialogs to the phone dialer. Typing and the search button both reset to page 1
 * and post a delayed SEARCH_CODE message, so getPatientList runs after 500 ms and reads the
 * current search text. The view model answers through three LiveData observers: one renders pages,
 * one reports load failures, and one confirms that a warning was resolved. mPageNo and
 * checkMessageLocation are shared between the request side and these callbacks.
 */
package com.beldavio.patient.ui.search

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyLoadSirActivity
import unnamed.ITitleView
import com.beldavio.patient.R
import com.beldavio.patient.adapter.PatientAdapter
import com.beldavio.patient.entity.response.PatientEntity.RecordsBean
import com.beldavio.patient.viewmodel.PatientSearchViewModel
import java.lang.ref.WeakReference
import unnamed.ClickFlowUtils
import unnamed.ConfirmDialog
import unnamed.NotificationDialog
import unnamed.PageHelper
import unnamed.SearchTitleView
import unnamed.SimpleTextWatcher
import unnamed.SoftInputHelper
import unnamed.common_PageSize
import androidx.lifecycle.ViewModelProvider
import com.beldavio.common.activity.getContext
import com.beldavio.common.activity.getTitleBar
import com.orhanobut.logger.Logger
import pub.devrel.easypermissions.EasyPermissions

@Route(path = "/patient/PatientSearchActivity")
class PatientSearchActivity : KMyLoadSirActivity(R.layout.patient_activity_search_patient) {

    /**
     * Request code given to EasyPermissions when the CALL_PHONE permission has to be requested.
     */
    val REQ_TAKE_CALL = 10086
    /**
     * Row whose risk warning was last opened; updatePhqResolve edits this row, so it must still
     * point at the same item when the view model answers.
     */
    private var checkMessageLocation = 0

    /**
     * Page being requested: reset to 1 by each new search, raised by load-more, and lowered again
     * when a later page fails, so a retry asks for the same page.
     */
    private var mPageNo = 1
    private var mPageSize = common_PageSize

    /**
     * Holds the activity only weakly, so a delayed search message does not keep a finished
     * activity alive.
     */
    private var handler : Handler = WithoutLeakHandler(this)

    private val adapter: PatientAdapter by lazy {
        PatientAdapter()
    }

    private val viewModel: PatientSearchViewModel by lazy {
        ViewModelProvider(this).get(PatientSearchViewModel::class.java)
    }

    companion object {

        const val SEARCH_CODE = 100

        /**
         * 只持有页面弱引用的Handler，用于延时触发搜索
         */
        class WithoutLeakHandler(searchActivity: PatientSearchActivity) : Handler() {

            private val mSearchActivity: WeakReference<PatientSearchActivity>

            init {
                mSearchActivity = WeakReference(searchActivity)
            }

            /**
             * Does nothing if the activity is gone; only SEARCH_CODE starts a fetch.
             */
            override fun handleMessage(msg: Message) {
                val activity = mSearchActivity.get()
                if (null == activity) {
                    return
                }
                if (msg.what == SEARCH_CODE) {
                    activity.getPatientList()
                }
            }
        }
    }

    override fun getTitleView(): ITitleView? {
        return SearchTitleView(getContext())
    }

    override fun initView() {
        getTitleBar()?.getSearchButton()?.let {
            ClickFlowUtils.onClick(it) {
                // Removing the pending message first means only the last trigger within 500 ms
                // fetches: two taps 200 ms apart give one request.
                handler.removeMessages(SEARCH_CODE)
                mPageNo = 1
                mPageSize = common_PageSize
                handler.sendEmptyMessageDelayed(SEARCH_CODE, 500)
            }
        }
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(getContext())
        // Only taps on the risk-warning view react, and the position is remembered for the later
        // resolve result.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tvRiskWarning) {
                checkMessageLocation = position
                showPatientRiskWarningDialog(adapter.getItem(position))

            }
        }
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        // Load-more raises the page first; because mPageNo is then above 1, getPatientList keeps
        // the shown rows.
        PageHelper.setLoadMoreListener(
            adapter
        ) {
            mPageNo += 1
            getPatientList()
        }
        // Text changes use the same debounce as the search button, so each edit restarts the 500
        // ms wait.
        val searchText = getTitleBar()?.getSearchView() as EditText
        searchText.addTextChangedListener(
            SimpleTextWatcher(
                onTextChanged = { s, start, before, count ->
                    Logger.d("数据：$s")
                    handler.removeMessages(SEARCH_CODE)
                    mPageNo = 1
                    mPageSize = common_PageSize
                    handler.sendEmptyMessageDelayed(SEARCH_CODE, 500)
                }
            )
        )
    }
    override fun initData() {
        viewModel.phqResolveStatus.observe(this) {
            updatePhqResolve(it)
        }
        viewModel.patientListInfo.observe(this) {
            showPatientList(it)
        }
        viewModel.pageStatus.observe(this) {
            // Status 4 is handled as a failed load: with no rows the timeout page shows, otherwise
            // the page number is rolled back and load-more is marked failed; other values are
            // ignored.
            when(it){
                4 ->{
                    if (adapter.data.isEmpty()) {
                        showTimeout()
                    } else {
                        mPageNo--
                        adapter.loadMoreModule.loadMoreFail()
                    }
                }
                else ->  Unit
            }
        }
        // The first fetch runs at once, with whatever text the search field holds.
        SoftInputHelper.showSoftInput(this, getTitleBar()?.getSearchView())
        getPatientList()
    }

    private fun getPatientList() {
        // A new search clears the old rows and shows the loading state before the request.
        if(mPageNo == 1){
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            showLoading()
        }
        val keyword = getTitleBar()?.getSearchView()?.text

        viewModel.getPatientList(mPageNo, mPageSize, keyword.toString(), "2")
    }

    /**
     * 展示列表
     */
    private fun showPatientList(listData: List<RecordsBean>?) {
        //刷新列表
        if (listData != null) {
            // The page number and size go with the rows so PageHelper can place this page in the
            // adapter.
            PageHelper.setPageData(
                adapter,
                listData,
                mPageNo,
                mPageSize
            )
        }
        // Content shows when this page has rows or earlier pages left rows; an empty or null first
        // page shows the search-empty state.
        if (listData?.size != 0 && listData != null) {
            showContent()
        } else {
            if (adapter.data.size > 0) {
                showContent()
            } else {
                showSearchEmpty()
            }
        }
    }

    /**
     * Retry repeats the request for the current mPageNo.
     */
    override fun onRetryBtnClick() {
        super.onRetryBtnClick()
        getPatientList()
    }

    /**
     * Only the first warning of the item is shown; the phone number is read now, before the
     * dialogs run.
     */
    private fun showPatientRiskWarningDialog(item: RecordsBean) {
        val phone = item.phqWarnVOList[0].phone
        NotificationDialog.NotificationDialogBuilder(this)
            .setTitle(resources.getString(R.string.patient_risk_warning_reminder))
            .setContent(
                String.format(
                    resources.getString(R.string.patient_phq_risk_warning_prompt),
                    item.name,
                    item.phqWarnVOList[0].day,
                    item.phqWarnVOList[0].score
                )
            )
            .setCancelable(false)
            .setConfirmText(resources.getString(R.string.patient_contact_users))
            .setCancelText(resources.getString(R.string.patient_i_got_it))
            .setListener(object : NotificationDialog.NotificationDialogListener {
                override fun onResult(ok: Boolean) {
                    if (ok) {
                        callDialog(phone)
                    }
                }
            }).show()
        //标记已处理
        viewModel.updatePhqResolve(item.phqWarnVOList[0].id.toString())
    }

    /**
     * Second confirmation: shows the number and asks for the call permission only on confirm.
     */
    private fun callDialog(phone: String) {
        ConfirmDialog.ConfirmDialogBuilder(this)
            .setContent(phone)
            .setConfirmText(resources.getString(R.string.patient_call))
            .setCancelable(false)
            .setListener(object : ConfirmDialog.ConfirmDialogListener {
                override fun onResult(ok: Boolean) {
                    if (ok) {
                        takeCallPermissions(phone)
                    }
                }
            }).show()
    }

    /**
     * With the permission granted the dialer opens at once; otherwise only the permission request
     * is made here.
     */
    private fun takeCallPermissions(phone: String) {
        val permission = "android.permission.CALL_PHONE"
        if (EasyPermissions.hasPermissions(this, permission)) {
            //已授权
            call(phone)
        } else {
            //未授权，申请权限
            EasyPermissions.requestPermissions(
                this,
                "打开电话权限",
                REQ_TAKE_CALL,
                permission
            )
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in; the user still places the call.
     */
    private fun call(phone: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phone")
        startActivity(intent)
    }

    /**
     * On success the first warning, the one just shown, is removed and only that row is redrawn.
     */
    private fun updatePhqResolve(result: Boolean) {
        if (result) {
            adapter.getItem(checkMessageLocation)
                .phqWarnVOList
                .removeAt(0)
            adapter.notifyItemChanged(checkMessageLocation)
        }
    }
}
