/*
 * Binds one drug category row: its type name, its selected count, and text and background colors
 * chosen by isSelect.
 */
package unnamed

import androidx.core.content.ContextCompat
import com.beldavio.patient.entity.response.DrugsListEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 药品分类（左侧）：分类名、已选数量；当前分类高亮
 */
class DrugsLeftAdapter : BaseQuickAdapter<DrugsListEntity, BaseViewHolder>(R.layout.patient_item_drugs_left) {

    override fun convert(holder: BaseViewHolder, item: DrugsListEntity) {
        holder.setText(R.id.tvDrugType, item.drugType)
        holder.setText(R.id.tvSelectNumber, item.selectNumber.toString())
        // GONE when the count is zero or negative, so e.g. 0 shows nothing rather than "0".
        holder.setGone(R.id.tvSelectNumber, item.selectNumber <= 0)
        // The selected row gets theme_color_3F6FFF text on base_white; every other row gets
        // base_black on base_color_05000000. Both branches are set on each bind so recycled rows
        // never keep the old colors.
        holder.setTextColor(
            R.id.tvDrugType,
            ContextCompat.getColor(context, if (item.isSelect) R.color.theme_color_3F6FFF else R.color.base_black)
        )
        holder.setBackgroundColor(
            R.id.llDrugType,
            ContextCompat.getColor(context, if (item.isSelect) R.color.base_white else R.color.base_color_05000000)
        )
    }
}
