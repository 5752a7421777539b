/*
 * A multi-type list adapter in which only user rows (types 0 and 4) are bound; the header, empty
 * and footer types show their layouts unchanged. Taps on the avatar, room name, entry, change and
 * message views, and long presses on the row root, are registered so the host's child listeners
 * receive them. uiType and imTab decide which buttons a user row hides.
 */
package com.brarofen.nim.ui.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.brarofen.nim.R
import com.brarofen.nim.ui.data.model.FriendUser
import com.brarofen.nim.uikit.common.ui.imageview.HeadImageView
import com.brarofen.nim.uikit.uinfo.UserInfoHelper

/**
 * 好友列表：类型 1 为推荐表头，2 为没有好友时的占位，3 为推荐表尾（换一换），其余为用户行（0 好友，4 推荐的用户）。
 * 用户行显示云信资料里的头像与名字；在房间里时显示房间入口，新好友带红点，置顶的行标出；消息页里（imTab）不显示私聊按钮
 */
class FriendsAdapter(private val uiType: FriendUiType) : BaseMultiItemQuickAdapter<FriendUser, BaseViewHolder>(null) {

    /**
     * false by default. setImTab affects only rows bound after it is called.
     */
    private var imTab = false

    init {
        addItemType(0, R.layout.nim_item_ly_friend)
        addItemType(1, R.layout.nim_item_ly_friend_recommend_head)
        addItemType(2, R.layout.nim_item_ly_friend_empty)
        addItemType(3, R.layout.nim_item_ly_friend_recommend_foot)
        addItemType(4, R.layout.nim_item_ly_friend)
        addChildClickViewIds(R.id.ivAvatar, R.id.tvAreaName, R.id.tvEntry, R.id.tvChange, R.id.ivMessage)
        addChildLongClickViewIds(R.id.root)
    }

    fun setImTab(imTab: Boolean) {
        this.imTab = imTab
    }

    override fun convert(holder: BaseViewHolder, item: FriendUser) {
        // The header, empty placeholder and footer rows have no data to bind.
        if (item.itemType != 0 && item.itemType != 4) {
            return
        }
        // The numeric uid, as a string, is the account key for both the avatar and the name
        // lookup.
        val account = item.uid.toString()
        holder.getView<HeadImageView>(R.id.ivAvatar).loadBuddyAvatar(account)
        holder.setText(R.id.tvName, UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P))
        val inRoom = !item.roomId.isNullOrEmpty()
        // The room name shows whenever roomId is non-empty, but the entry button is also hidden on
        // the Friend page. Example: roomId "12" shows both on the Recommend type, and only the
        // room name on Friend.
        holder.setGone(R.id.tvAreaName, !inRoom)
        holder.setGone(R.id.tvEntry, !inRoom || uiType == FriendUiType.Friend)
        holder.setGone(R.id.ivMessage, imTab)
        // Only the value 1 shows the dot or the pinned mark, and any other value hides them.
        holder.setGone(R.id.viewNew, item.is_new != 1)
        holder.setGone(R.id.tvTop, item.isTop != 1)
    }
}
