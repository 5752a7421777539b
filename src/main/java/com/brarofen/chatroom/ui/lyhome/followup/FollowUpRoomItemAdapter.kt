package com.brarofen.chatroom.ui.lyhome.followup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.R
import com.brarofen.chatroom.bean.FollowUpRoomListItemDataResp

/** 跟进列表的一行：房间名、房间号与人数 */
class FollowUpRoomItemAdapter :
    BaseQuickAdapter<FollowUpRoomListItemDataResp, BaseViewHolder>(R.layout.room_item_follow_up_hall) {

    override fun convert(holder: BaseViewHolder, item: FollowUpRoomListItemDataResp) {
        holder.setText(R.id.tv_follow_up_room_name, item.roomName ?: "")
        holder.setText(R.id.tv_follow_up_room_number, "ID ${item.roomId}  ${item.players}人")
    }
}
