/*
 * Lists the drugs handed in through selectedDrugsList and, when confirm is tapped, returns that
 * same list with RESULT_OK and closes. initView wires the list view and the button, and initData
 * fills the adapter. Nothing here edits the list.
 */
package com.beldavio.patient.ui

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyLoadSirActivity
import com.beldavio.patient.R
import com.beldavio.patient.entity.response.DrugsListEntity.DrugsListBean
import unnamed.DrugsRightAdapter
import unnamed.onClick

/**
 * 确认所选药品：列出药品列表页选中的药品，确定后把它们以 "data" 交回
 */
@Route(path = "/patient/DrugsConfirmActivity")
class DrugsConfirmActivity : KMyLoadSirActivity(R.layout.patient_activity_drugs_confirm) {
    /**
     * Starts as an empty list, so without an injected value the screen shows nothing and confirm
     * returns an empty list.
     */
    @Autowired
    @JvmField
    var selectedDrugsList: ArrayList<DrugsListBean> = arrayListOf()

    private val adapter by lazy { DrugsRightAdapter() }

    override fun getTitleResId(): Int = R.string.patient_drugs_confirm

    override fun initView() {
        findViewById<RecyclerView>(R.id.rvDrugs).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvDrugs).adapter = adapter
        findViewById<TextView>(R.id.tvConfirm).onClick {
            val intent = Intent()
            intent.putParcelableArrayListExtra("data", selectedDrugsList)
            // The result is set before finish so the calling screen receives it.
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun initData() {
        adapter.setList(selectedDrugsList)
    }
}
