/*
 * Binds a drug row: its name, a checked or unchecked icon chosen by isSelect, and the row alpha
 * chosen by isEnable.
 */
package unnamed

import com.beldavio.patient.entity.response.DrugsListEntity.DrugsListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 药品（右侧）：药名和勾选状态；之前已添加的药品（isEnable）不可再改，显示为半透明
 */
class DrugsRightAdapter : BaseQuickAdapter<DrugsListBean, BaseViewHolder>(R.layout.patient_item_drugs_right) {

    override fun convert(holder: BaseViewHolder, item: DrugsListBean) {
        holder.setText(R.id.tvDrugName, item.drugName)
        holder.setImageResource(
            R.id.ivCheck,
            if (item.isSelect) R.drawable.common_ic_checked else R.drawable.common_ic_unchecked
        )
        // Alpha is set on every bind in both directions, because a recycled holder would otherwise
        // keep a previous row's 0.5.
        holder.itemView.alpha = if (item.isEnable) 0.5f else 1f
    }
}
