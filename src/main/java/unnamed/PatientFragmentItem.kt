/*
 * Shows a paged, pull-to-refresh patient list filtered by pageType, fetching through
 * PatientSearchViewModel and rendering what its LiveData observers deliver. initView wires row
 * clicks, load-more, refresh and retry, each of which adjusts mPageNo and then calls
 * getPatientList; initData registers the observers that fill the adapter or show placeholder
 * views. Tapping a row's risk-warning child records the row in checkMessageLocation, shows a
 * dialog built from that row's first PHQ warning and asks the view model to resolve it. A
 * successful resolve removes that warning from the row. Confirming the dialog leads to a
 * masked-number confirmation and then the system dialer.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.patient.entity.response.PatientEntity
import com.beldavio.patient.viewmodel.PatientSearchViewModel
import com.scwang.smart.refresh.header.ClassicsHeader
import kotlinx.android.synthetic.main.patient_fragment_patient_item.*

@Route(path = "/patient/PatientFragment/PatientItem")
class PatientFragmentItem(pageType: Int = 2) : KMyFragment(R.layout.patient_fragment_patient_item) {
    val REQ_TAKE_CALL = 10086
    var pageType = 2
    // One-based page index: reset to 1 on resume and refresh, raised by load-more, and lowered
    // again when a later page fails.
    private var mPageNo = 1
    // The same size goes to both the request and adapter.setPageData, so the two agree on page
    // boundaries.
    private var mPageSize = common_PageSize

    // Lazy, so the view is inflated only on first use, when context is available; each placeholder
    // is one instance that is removed and set again as needed.
    private val emptyView by lazy { View.inflate(context, R.layout.base_layout_empty_blue, null) }
    private val timeoutView by lazy { View.inflate(context, R.layout.base_layout_timeout_blue, null) }
    private val adapter by lazy { PatientAdapter() }
    private val viewModel by lazy {
        ViewModelProvider(this).get(PatientSearchViewModel::class.java)
    }

    init {
        this.pageType = pageType
    }

    override fun onResume() {
        super.onResume()
        // Reloads from the first page on every resume, so returning from the detail screen
        // refreshes the list.
        mPageNo = 1
        getPatientList()
    }

    private fun onRetryBtnClick() {
        getPatientList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initView() {
        recyclerView.layoutManager = LinearLayoutManager(activity)
        emptyView.findViewById<TextView>(R.id.tv_empty).text = "暂无用户"
        adapter.run {
            setOnItemClickListener { _, _, position ->
                if (adapter.data[position].isLogout) {
                    return@setOnItemClickListener
                }

                ARouter.getInstance()
                    .build("/patient/PatientDetailsActivity")
                    .withString("patientId", adapter.data[position].id)
                    .navigation()
            }
        }

        adapter.run {
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.tvRiskWarning -> {
                        // Saved before the dialog opens because updatePhqResolve runs later from
                        // an observer and needs to know which row to change.
                        checkMessageLocation = position
                        showPatientRiskWarningDialog(adapter.getItem(position))
                    }
                    else -> {
                    }
                }
            }
        }
        recyclerView.adapter = adapter
        // The page number is raised before fetching; the status observer lowers it again if that
        // fetch fails.
        adapter.setupLoadMore {
            mPageNo++
            getPatientList()
        }

        refreshLayout.setRefreshHeader(ClassicsHeader(context))
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setOnRefreshListener {
            // Clearing the rows before the fetch keeps stale rows from mixing with the new first
            // page.
            mPageNo = 1
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            getPatientList()
        }

        // Both placeholders retry with the current mPageNo, without resetting it.
        emptyView.onClick {
            onRetryBtnClick()
        }
        timeoutView.onClick {
            onRetryBtnClick()
        }
    }


    override fun initData() {
        viewModel.patientListInfo.observe(this) { list ->
            showPatientList(list)
        }
        viewModel.pageStatus.observe(this) { status ->
            refreshLayout.finishRefresh()
            // Only status 4 is handled: with no rows the timeout view is shown, otherwise the
            // load-more footer is marked failed.
            if (status == 4) {
                if (adapter.data.isEmpty()) {
                    adapter.removeEmptyView()
                    adapter.setEmptyView(timeoutView)
                } else {
                    // Undo the increment made by load-more so the next attempt refetches the same
                    // failed page instead of skipping it; a first-page fetch made none.
                    if (mPageNo > 1) mPageNo--
                    adapter.loadMoreModule.loadMoreFail()
                }
            }
        }
        viewModel.phqResolveStatus.observe(this) { updatePhqResolve(it) }
    }

    private fun getPatientList() {
        // pageType is sent as its decimal string, e.g. 2 becomes "2".
        viewModel.getPatientList(mPageNo, mPageSize, "", pageType.toString())
    }

    private fun showPatientList(listData: List<PatientEntity.RecordsBean>?) {
        // A null list skips setPageData but still reaches the empty check below.
        listData?.run {
            adapter.setPageData(this, mPageNo, mPageSize)
        }

        // The empty view appears only when nothing at all is loaded: an empty page 1 shows it, but
        // an empty page 3 after 40 rows leaves the list as it is.
        if (listData == null || listData.size == 0) {
            if (adapter.data.size <= 0) {
                adapter.removeEmptyView()
                adapter.setEmptyView(emptyView)
            }
        }
    }

    /**
     * 显示患者风险预警对话框
     */
    private fun showPatientRiskWarningDialog(item: PatientEntity.RecordsBean) {
        // Reads index 0, so the row must hold at least one warning when its risk-warning child is
        // tapped.
        val telPhone = item.phqWarnVOList[0].phone
        NotificationDialog.NotificationDialogBuilder(requireActivity())
            .setTitle(resources.getString(R.string.patient_risk_warning_reminder))
            .setContent(
                String.format(
                    resources.getString(R.string.patient_phq_risk_warning_prompt),
                    item.name,
                    item.phqWarnVOList[0].day,
                    item.phqWarnVOList[0].score
                )
            )
            .setConfirmText(resources.getString(R.string.patient_contact_users))
            .setCancelable(false)
            .setConfirmTextColor(resources.getColor(R.color.mycommon_color_3C7BF8))
            .setCancelText(resources.getString(R.string.patient_i_got_it))
            .setCancelTextColor(resources.getColor(R.color.base_color_66000000))
            .setListener(object : NotificationDialog.NotificationDialogListener {
                override fun onClick(clickSure: Boolean) {
                    if (clickSure) {
                        callDialog(telPhone)
                    }
                }
            }).show()
        // The resolve request is sent when the dialog opens, not on confirm; its result comes back
        // through phqResolveStatus.
        viewModel.updatePhqResolve(item.phqWarnVOList[0].id.toString())
    }

    private fun updatePhqResolve(result: Boolean) {
        if (result) {
            // Drops the same first warning the dialog showed, then redraws only that row.
            adapter.getItem(checkMessageLocation).phqWarnVOList.removeAt(0)
            adapter.notifyItemChanged(checkMessageLocation)
        }
    }

    private fun callDialog(tel: String) {
        // The number is shown masked, but the unmasked number is passed on to be dialed.
        ConfirmDialog.ConfirmDialogBuilder(requireActivity())
            .setContent(PhoneNumberUtils.hideMiddleMobile(tel))
            .setConfirmText(resources.getString(R.string.patient_call))
            .setCancelable(false)
            .setConfirmTextColor(resources.getColor(R.color.mycommon_color_3C7BF8))
            .setListener(object : ConfirmDialog.ConfirmDialogListener {
                override fun onClick(clickSure: Boolean) {
                    if (clickSure) {
                        takeCallPermissions(tel)
                    }
                }
            }).show()
    }

    private fun takeCallPermissions(tel: String) {
        call(tel)
    }

    private fun call(tel: String) {
        // ACTION_DIAL opens the dialer with the number filled in and places no call itself.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:" + tel)
        startActivity(intent)
    }

    private var checkMessageLocation = 0
}
