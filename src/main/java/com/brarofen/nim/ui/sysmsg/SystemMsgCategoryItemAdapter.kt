/*
 * Binds each category item to one row that shows its name; a null name shows as empty text rather
 * than the word "null".
 */
package com.brarofen.nim.ui.sysmsg

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.nim.R
import com.brarofen.nim.ui.data.model.SystemMsgCategoryItem

/**
 * 系统消息的分类列表：每行一个分类名称
 */
class SystemMsgCategoryItemAdapter :
    BaseQuickAdapter<SystemMsgCategoryItem, BaseViewHolder>(R.layout.nim_item_system_msg_category) {

    override fun convert(holder: BaseViewHolder, item: SystemMsgCategoryItem) {
        holder.setText(R.id.tvCategoryName, item.name ?: "")
    }
}
