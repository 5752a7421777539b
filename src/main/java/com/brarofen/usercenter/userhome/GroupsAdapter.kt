package com.brarofen.usercenter.userhome

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.usercenter.R
import com.brarofen.usercenter.userhome.entity.GroupInfoEntity

/**
 * The groups under the info tab's header: type 1 is the title, 2 the "no group" line, others a group.
 */
class GroupsAdapter : BaseQuickAdapter<GroupInfoEntity, BaseViewHolder>(R.layout.uc_item_user_home_group) {

    override fun convert(holder: BaseViewHolder, item: GroupInfoEntity) {
        holder.setText(
            R.id.tvGroup, when (item.type) {
                1 -> "群组"
                2 -> "暂未加入群组"
                else -> item.id.toString()
            }
        )
    }
}
