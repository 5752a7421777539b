/*
 * A BaseQuickAdapter over plain strings; each phrase fills tv_quick_message in
 * nim_item_quick_message.
 */
package com.brarofen.nim.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.nim.R

/**
 * 会话里的快捷消息栏：每项一句可一点即发的话
 */
class QuickMessageAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.nim_item_quick_message) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_quick_message, item)
    }
}
