/*
 * Types 0 and 2 are static layouts, while types 1 and 3 share the same row layout and binding.
 * convert loads the avatar and name from userId and shows the room entry only when roomNum is a
 * positive number. Only the view ids registered in init report child clicks to the host.
 */
package com.brarofen.nim.ui.friend

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.brarofen.nim.R
import com.brarofen.nim.ui.data.model.WolfFriendPlayItemResp
import com.brarofen.nim.uikit.common.ui.imageview.HeadImageView
import com.brarofen.nim.uikit.uinfo.UserInfoHelper

/**
 * 游戏好友列表：类型 0 为没有好友时的表头，1 为好友，2 为推荐表头，3 为推荐的用户；用户行显示云信
 * 资料里的头像与名字，在房间里时显示进房入口
 */
class WolfFriendsAdapter : BaseMultiItemQuickAdapter<WolfFriendPlayItemResp, BaseViewHolder>(null) {

    init {
        addItemType(0, R.layout.nim_item_wolf_friend_empty)
        addItemType(1, R.layout.nim_item_wolf_friend)
        addItemType(2, R.layout.nim_item_wolf_friend_recommend_title)
        addItemType(3, R.layout.nim_item_wolf_friend)
        // Only views listed here fire the fragment's item child click listener.
        addChildClickViewIds(R.id.cd_friend_header, R.id.ivChatIcon, R.id.itemRoot, R.id.flFollowRoom, R.id.tv_table_type_des)
    }

    override fun convert(holder: BaseViewHolder, item: WolfFriendPlayItemResp) {
        // The header rows carry no user to bind.
        if (item.itemType != 1 && item.itemType != 3) {
            return
        }
        // The Long userId, as a string, is the account key for the avatar and name lookups.
        val account = item.data.userId.toString()
        holder.getView<HeadImageView>(R.id.cd_friend_header).loadBuddyAvatar(account)
        holder.setText(R.id.tv_friend_name, UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P))
        // roomNum "15" shows the entry. "0", "-1", null and non-numeric text such as "abc" all
        // count as zero or less and hide it.
        holder.setGone(R.id.flFollowRoom, (item.data.roomNum?.toIntOrNull() ?: 0) <= 0)
    }
}
