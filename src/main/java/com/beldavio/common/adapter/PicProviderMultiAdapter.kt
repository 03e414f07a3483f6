/*
 * Each PicSelectEntity type selects its layout through addItemType, so an item's type must be
 * TYPE_PIC or TYPE_ADD. Only picture items are bound; the add item's layout is shown as inflated.
 */
package com.beldavio.common.adapter

import android.widget.ImageView
import com.beldavio.common.entity.PicSelectEntity
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import unnamed.R

/**
 * 证书图片网格：图片（点击预览、右上角删除）和末尾的“添加”按钮
 */
class PicProviderMultiAdapter : BaseMultiItemQuickAdapter<PicSelectEntity, BaseViewHolder>() {

    init {
        addItemType(PicSelectEntity.TYPE_PIC, R.layout.common_item_pic)
        addItemType(PicSelectEntity.TYPE_ADD, R.layout.common_item_pic_add)
        addChildClickViewIds(R.id.ivDelete, R.id.ivPic, R.id.flAdd)
    }

    /**
     * 与 [data] 相同（供以方法形式读取的调用方）
     */
    @JvmName("getPictureList")
    fun getData(): MutableList<PicSelectEntity> = data

    override fun convert(holder: BaseViewHolder, item: PicSelectEntity) {
        if (item.itemType == PicSelectEntity.TYPE_PIC) {
            // Glide.with(itemView) ties the load to that view, and the path is loaded as given.
            Glide.with(holder.itemView).load(item.path).into(holder.getView<ImageView>(R.id.ivPic))
        }
    }
}
