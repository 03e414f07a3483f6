/*
 * Binds department search records to one name row each, passing the name, the current keyword and
 * the theme colour to highlightKeyword; LoadMoreModule lets the list page in more results.
 */
package com.beldavio.login.adapter

import androidx.core.content.ContextCompat
import com.beldavio.common.entity.DepartmentEntity
import com.beldavio.login.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 科室搜索结果：科室名称，搜索词标为主题色
 */
class DepartmentListAdapter :
    BaseQuickAdapter<DepartmentEntity.RecordsBean, BaseViewHolder>(R.layout.login_item_search), LoadMoreModule {

    /**
     * Read on each bind; setKeyword does not redraw rows already shown, so set it before the new
     * results arrive.
     */
    private var keyword: String = ""

    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    override fun convert(holder: BaseViewHolder, item: DepartmentEntity.RecordsBean) {
        holder.setText(
            R.id.tvName,
            highlightKeyword(item.name, keyword, ContextCompat.getColor(context, R.color.theme_color_3F6FFF))
        )
    }
}
