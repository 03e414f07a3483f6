/*
 * A two-pane drug picker: the left list shows drug categories, the right list shows the drugs of
 * the chosen category, and a horizontal strip holds drugs picked on this screen. initData observes
 * the view model's category list and asks it to load by diseaseId; fillData then marks drugs that
 * arrived in selectedDrugsList as selected and enabled, which here means already added and locked.
 * Each new pick or removal, whether from the right list, the search screen result or the strip,
 * passes through selectedDrugsChange. That method keeps the bean flag, the category count, the
 * strip and the confirm button in step. Confirming opens a confirm screen, whose result is passed
 * back to this screen's caller.
 */
package com.beldavio.patient.ui

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beldavio.base.base.BaseApplication
import com.beldavio.common.activity.KMyLoadSirActivityVM
import com.beldavio.common.activity.getContext
import com.beldavio.common.views.click.CRoundTextView
import unnamed.ITitleView
import com.beldavio.patient.R
import unnamed.DrugsLeftAdapter
import unnamed.DrugsRightAdapter
import unnamed.DrugsSelectedListAdapter
import com.beldavio.patient.entity.response.DrugsListEntity
import com.beldavio.patient.entity.response.DrugsListEntity.DrugsListBean
import com.beldavio.patient.viewmodel.PatientSearchViewModel
import com.orhanobut.logger.Logger
import unnamed.ConfirmDialog
import unnamed.JsonUtils
import unnamed.SearchBarViewImpl
import unnamed.ToastUtils
import unnamed.gone
import unnamed.onClick
import unnamed.show

@Route(path = "/patient/PatientDrugsList")
class DrugsListActivity : KMyLoadSirActivityVM<PatientSearchViewModel>(R.layout.patient_activity_drugs_list) {
    /**
     * Filled from the route extras by ARouter's Autowired injection; it is sent both to the load
     * call and to the search screen.
     */
    @Autowired
    @JvmField
    var diseaseId: String = ""

    /**
     * Drugs chosen before this screen opened, matched by id in fillData; each match becomes locked
     * rather than toggleable.
     */
    @Autowired
    @JvmField
    var selectedDrugsList: ArrayList<DrugsListBean> = arrayListOf()

    /**
     * Position of the category whose drugs the right list shows; it must match the single category
     * with isSelect set.
     */
    var leftIndex: Int = 0

    /**
     * Request codes let onActivityResult tell the search screen's result from the confirm screen's
     * result.
     */
    val searchRequestCode = 0x101
    val confirmRequestCode = 0x102
    val leftAdapter: DrugsLeftAdapter by lazy {
        DrugsLeftAdapter()
    }
    val rightAdapter: DrugsRightAdapter by lazy {
        DrugsRightAdapter()
    }
    val selectedAdapter: DrugsSelectedListAdapter by lazy {
        DrugsSelectedListAdapter()
    }


    /**
     * The collected list only feeds the log line: it keeps selected drugs that are not locked. The
     * confirm screen receives the strip adapter's data instead.
     */
    private fun confirmSelect() {
        val selectedList = arrayListOf<DrugsListBean>()
        leftAdapter.data.forEach {
            it.drugsList.forEach { bean ->
                if (!bean.isEnable && bean.isSelect) {
                    selectedList.add(bean)
                }
            }
        }
        Logger.i("onActivityResult: ${JsonUtils.toJson(selectedList)}")
        val postcard = ARouter.getInstance().build("/patient/DrugsConfirmActivity")
            .withParcelableArrayList("selectedDrugsList", selectedAdapter.data as ArrayList<DrugsListBean>)
        // completion resolves the route's destination class, so an explicit Intent can be started
        // for a result under confirmRequestCode.
        LogisticsCenter.completion(postcard)
        val intent = Intent(this@DrugsListActivity, postcard.getDestination())
        intent.putExtras(postcard.getExtras())
        startActivityForResult(intent, confirmRequestCode)
    }

    private fun fillData(
        data: MutableList<DrugsListEntity>?
    ) {
        // A null list returns at once, and an empty one leaves both adapters as they were.
        data ?: return
        if (data.isNotEmpty()) {
            // The first category is highlighted, and the right list shows data[leftIndex], which
            // is 0 on the first load.
            data[0].isSelect = true
            if (!selectedDrugsList.isNullOrEmpty()) {
                // Compares every drug with every preselected entry; 3 categories of 10 drugs and 2
                // preselected make 60 id checks. Matches copy startTime and cycle but never enter
                // the strip, so the confirm button stays disabled until a new pick.
                data.forEach {
                    it.drugsList.forEach { bean ->
                        selectedDrugsList.forEach { selected ->
                            if (TextUtils.equals(bean.id, selected.id)) {
                                bean.isSelect = true
                                bean.isEnable = true
                                bean.startTime = selected.startTime
                                bean.cycle = selected.cycle
                            }
                        }
                    }
                }
            }
            leftAdapter.setNewData(data)
            rightAdapter.setNewData(data[leftIndex]?.drugsList)
        }
    }

    private fun loadDrugsList() {
        // The result arrives through the drugsListInfo observer set up in initData, not as a
        // return value.
        mBaseViewModel?.getDrugsList(diseaseId)
    }

    override fun initData() {
        mBaseViewModel?.run {
            drugsListInfo.observe(this@DrugsListActivity) { data ->
                fillData(data)
            }
        }
        loadDrugsList()
    }

    /**
     * Whether the list is scrolled all the way to its end.
     */
    private fun isSlideToBottom(rv: RecyclerView?): Boolean {
        if (rv == null) {
            return false
        }
        // A range of 0 means nothing is laid out yet, so that case counts as not at the bottom.
        if (rv.computeVerticalScrollRange() == 0) {
            return false
        }
        // Example: extent 800 plus offset 1200 reaches a range of 2000, so the list is at its end.
        return rv.computeVerticalScrollExtent() + rv.computeVerticalScrollOffset() >= rv.computeVerticalScrollRange()
    }

    private fun maskChange() {
        val isBottom = isSlideToBottom(findViewById<RecyclerView>(R.id.rvRight))
        Logger.i(">= $isBottom")
        if (isBottom) {
            // The mask is hidden at the end of the right list and fully shown anywhere else.
            findViewById<View>(R.id.vMask).alpha = 0f
        } else {
            findViewById<View>(R.id.vMask).alpha = 1f
        }
    }

    /**
     * 选中状态变化
     */
    private fun selectedDrugsChange(isSelect: Boolean, bean: DrugsListBean) {
        // Finds the category whose drugType equals the bean's type, and stops at the first match.
        for ((index, data) in leftAdapter.data.withIndex()) {
            if (TextUtils.equals(data.drugType, bean.type)) {
                bean.isSelect = isSelect
                // The right row is refreshed only when that category is the one on display; the
                // bounds check skips an index the adapter does not hold.
                if (data.isSelect) {
                    val rightIndex = data.drugsList.indexOf(bean)
                    if (rightIndex >= 0 && rightIndex < rightAdapter.data.size) {
                        rightAdapter.notifyItemChanged(rightIndex)
                    }
                }
                if (isSelect) {
                    // The per-category count rises or falls by one on each call, so callers must
                    // not repeat a transition already applied.
                    data.selectNumber += 1
                } else {
                    data.selectNumber -= 1
                }
                leftAdapter.notifyItemChanged(index)
                break
            }
        }
        if (isSelect) { // 被选中
            // New picks go to the front of the strip, and scrolling to 0 keeps the newest one
            // visible.
            selectedAdapter.addData(0, bean)
            findViewById<RecyclerView>(R.id.rvSelected).scrollToPosition(0)
        } else {
            selectedAdapter.remove(bean)
        }
        // The strip container, the confirm button and the count label all follow the strip size;
        // removing the last pick hides the strip and disables confirm.
        if (selectedAdapter.data.size > 0) {
            setConfirmBtnEnable(true)
            findViewById<LinearLayout>(R.id.llDrugSelected).show()
        } else {
            setConfirmBtnEnable(false)
            findViewById<LinearLayout>(R.id.llDrugSelected).gone()
        }
        findViewById<TextView>(R.id.tvSelectedNumber).text = selectedAdapter.data.size.toString()
    }

    private fun setConfirmBtnEnable(enable: Boolean) {
        findViewById<CRoundTextView>(R.id.tvConfirm).alpha = if (enable) {
            1f
        } else {
            // A disabled button is dimmed to half opacity; onBack later reads its isEnabled state
            // to decide whether to ask.
            0.5f
        }
        findViewById<CRoundTextView>(R.id.tvConfirm).isEnabled = enable
    }

    override fun initView() {
        mTitleView?.searchText?.hint = resources.getString(R.string.patient_please_enter_drugs_name)
        // The search screen gets the same diseaseId and answers under searchRequestCode with a
        // single drug.
        mTitleView?.searchText?.onClick {
            ARouter.getInstance().build("/patient/PatientDrugsSearchActivity")
                .withString("diseaseId", diseaseId)
                .navigation(this@DrugsListActivity, searchRequestCode)
        }
        mTitleView?.searchIcon?.show()
        findViewById<CRoundTextView>(R.id.tvConfirm).onClick {
            confirmSelect()
        }
        findViewById<RecyclerView>(R.id.rvLeft).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvRight).layoutManager = LinearLayoutManager(this)
        // The left and right lists scroll vertically, while the strip of picks scrolls
        // horizontally.
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.rvSelected).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.rvLeft).adapter = leftAdapter
        findViewById<RecyclerView>(R.id.rvRight).adapter = rightAdapter
        findViewById<RecyclerView>(R.id.rvSelected).adapter = selectedAdapter

        leftAdapter.setOnItemClickListener { adapter, view, position ->
            if (leftAdapter.data[position].isSelect) {
                return@setOnItemClickListener
            }
            log("setOnItemClickListener")
            leftAdapter.data[leftIndex].isSelect = false
            leftAdapter.notifyItemChanged(leftIndex)
            leftIndex = position
            leftAdapter.data[leftIndex].isSelect = true
            leftAdapter.notifyItemChanged(leftIndex)
            rightAdapter.setNewData(leftAdapter.data[leftIndex].drugsList)
            findViewById<RecyclerView>(R.id.rvRight).scrollToPosition(0)
        }

        rightAdapter.setOnItemClickListener { adapter, view, position ->
            if (rightAdapter.data[position].isEnable) {
                ToastUtils.showShort(BaseApplication.getInstance(), resources.getString(R.string.patient_medicine_added))
                return@setOnItemClickListener
            }
            // The flag is flipped here first, and the new value is then passed on so counts and
            // the strip follow it.
            rightAdapter.data[position].isSelect = !rightAdapter.data[position].isSelect
            rightAdapter.notifyItemChanged(position)
            selectedDrugsChange(
                rightAdapter.data[position].isSelect,
                rightAdapter.data[position])
        }

        // Any registered child click in the strip removes that drug, which unselects it and lowers
        // its category count.
        selectedAdapter.setOnItemChildClickListener { adapter, view, position ->
            selectedDrugsChange(false, selectedAdapter.data[position])
        }

        setConfirmBtnEnable(false)
    }

    override fun getTitleView(): ITitleView? = SearchBarViewImpl(getContext())

    override fun getViewModel(): PatientSearchViewModel? {
        // The view model is scoped to this activity, so the observer and the load calls use the
        // same instance.
        return ViewModelProvider(this).get(PatientSearchViewModel::class.java)
    }

    override fun onBack() {
        // An enabled confirm button means the strip holds unsaved picks, so leaving requires the
        // dialog's confirm; cancelling keeps the screen open.
        if (findViewById<CRoundTextView>(R.id.tvConfirm).isEnabled) {
            ConfirmDialog.ConfirmDialogBuilder(getContext())
                .setConfirmColor(ContextCompat.getColor(applicationContext, R.color.theme_color_3F6FFF))
                .setConfirmText(resources.getString(R.string.common_confirm))
                .setCancelText(resources.getString(R.string.common_cancel))
                .setMessage(resources.getString(R.string.patient_medicine_add_back_tip))
                .setOnConfirmListener(object : ConfirmDialog.OnConfirmListener {
                    override fun onConfirmResult(confirm: Boolean) {
                        if (confirm) {
                            finish()
                        }
                    }

                })
                .show()
        } else {
            super.onBack()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == searchRequestCode) { // 搜索，手动添加药品
                data?.apply {
                    val bean = getParcelableExtra<DrugsListBean>("data")

                    bean?.let {
                        // Every category is searched by id. A drug that is already selected,
                        // including a locked one, only shows a toast; otherwise it is selected
                        // through the same path as a tap.
                        leftAdapter.data.forEach {
                            it.drugsList.forEachIndexed { index, drugsListBean ->
                                if (TextUtils.equals(bean.id, drugsListBean.id)) {
                                    if (drugsListBean.isSelect) {
                                        ToastUtils.showShort(BaseApplication.getInstance(), resources.getString(R.string.patient_medicine_added))
                                    } else {
                                        ToastUtils.showShort(BaseApplication.getInstance(), resources.getString(R.string.patient_medicine_add_success))
                                        drugsListBean.isSelect = true
                                        // The visible right row is redrawn only if the drug's
                                        // category is the one currently shown.
                                        if (it.isSelect) {
                                            rightAdapter.notifyItemChanged(index)
                                        }
                                        selectedDrugsChange(true, drugsListBean)
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (requestCode == confirmRequestCode) { // 确认，返回数据
                data?.apply {
                    // The confirm screen's list is forwarded unchanged as this screen's result,
                    // and then the screen closes. A null Intent leaves the screen open.
                    val selectedList = getParcelableArrayListExtra<DrugsListBean>("data")

                    val intent = Intent()
                    intent.putParcelableArrayListExtra("data", selectedList)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun isDefaultShowLoading(): Boolean {
        // Returning true turns on the base class's default loading display.
        return true
    }

    override fun onRetryBtnClick() {
        super.onRetryBtnClick()
        // A retry repeats the same load, and the existing observer then refills the lists.
        loadDrugsList()
    }
}
