/*
 * Requests one patient's details by patientId and fills the text views when the view model's
 * patientDetailsInfo changes. initData subscribes, then sends the request. A retry shows loading
 * and repeats the same request.
 */
package com.beldavio.patient.ui

import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.beldavio.common.activity.KMyLoadSirActivityVM
import com.beldavio.patient.R
import com.beldavio.patient.entity.response.PatientInfoDetailsEntity
import com.beldavio.patient.viewmodel.PatientViewModel

/**
 * 患者详情：患者列表的一行打开，显示该患者的基本信息
 */
@Route(path = "/patient/PatientDetailsActivity")
class PatientDetailsActivity : KMyLoadSirActivityVM<PatientViewModel>(R.layout.patient_activity_patient_details) {
    /**
     * Defaults to an empty string, which is what gets sent as patientId if no value is injected.
     */
    @Autowired
    @JvmField
    var patientId: String = ""

    override fun getTitleResId(): Int = R.string.patient_details

    /**
     * ViewModelProvider is keyed on this activity, so every call returns the same PatientViewModel
     * instance.
     */
    override fun getViewModel(): PatientViewModel? = ViewModelProvider(this).get(PatientViewModel::class.java)

    override fun isDefaultShowLoading(): Boolean = true

    override fun initView() {}

    override fun initData() {
        mBaseViewModel?.patientDetailsInfo?.observe(this) { fillData(it) }
        mBaseViewModel?.getPatientDetails(patientId)
    }

    private fun fillData(entity: PatientInfoDetailsEntity?) {
        // A null entity or null patientBaseInfoVO ends here and leaves the text views unchanged,
        // which is also what a failed load leaves.
        val info = entity?.patientBaseInfoVO ?: return
        findViewById<TextView>(R.id.tvName).text = info.name
        findViewById<TextView>(R.id.tvSexAge).text = getString(R.string.patient_details_sex_age, info.sexName, info.age)
        // A null phone becomes an empty string, while the other values go to their format strings
        // as received.
        findViewById<TextView>(R.id.tvPhone).text = getString(R.string.patient_details_phone, info.phone ?: "")
        findViewById<TextView>(R.id.tvPatientNo).text = getString(R.string.patient_details_no, info.patientNo)
        findViewById<TextView>(R.id.tvUseDay).text = getString(R.string.patient_details_use_day, info.useDay)
    }

    override fun onRetryBtnClick() {
        showLoading()
        mBaseViewModel?.getPatientDetails(patientId)
    }
}
