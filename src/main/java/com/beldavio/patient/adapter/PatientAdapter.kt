/*
 * Binds each patient record into one patient_item_patient row and supports paging through
 * LoadMoreModule. The risk-warning view is registered for child clicks, so the adapter's
 * child-click listener receives its taps.
 */
package com.beldavio.patient.adapter

import com.beldavio.patient.R
import com.beldavio.patient.entity.response.PatientEntity.RecordsBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 患者列表：姓名、性别年龄、疾病、注册天数；有未处理的 PHQ 预警时显示“风险预警”
 */
class PatientAdapter :
    BaseQuickAdapter<RecordsBean, BaseViewHolder>(R.layout.patient_item_patient), LoadMoreModule {

    init {
        addChildClickViewIds(R.id.tvRiskWarning)
    }

    override fun convert(holder: BaseViewHolder, item: RecordsBean) {
        holder.setText(R.id.tvName, item.name)
        holder.setText(R.id.tvSexAge, item.sexName + " | " + item.age)
        holder.setText(R.id.tvDisease, item.diseaseName ?: "")
        // A missing registerDays is formatted as "0".
        holder.setText(R.id.tvRegisterDays, context.getString(R.string.patient_register_days, item.registerDays ?: "0"))
        // Gone for a logged-out patient even when warnings exist, and gone for a null or empty
        // warning list.
        holder.setGone(R.id.tvRiskWarning, item.isLogout || item.phqWarnVOList.isNullOrEmpty())
    }
}
