/*
 * Binds each selected drug's name and registers the delete icon for child clicks.
 */
package unnamed

import com.beldavio.patient.entity.response.DrugsListEntity.DrugsListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 已选药品（底部）：药名和删除按钮
 */
class DrugsSelectedListAdapter :
    BaseQuickAdapter<DrugsListBean, BaseViewHolder>(R.layout.patient_item_drugs_selected) {

    init {
        // Without this registration, taps on ivDelete never reach the adapter's child-click
        // listener.
        addChildClickViewIds(R.id.ivDelete)
    }

    override fun convert(holder: BaseViewHolder, item: DrugsListBean) {
        holder.setText(R.id.tvDrugName, item.drugName)
    }
}
