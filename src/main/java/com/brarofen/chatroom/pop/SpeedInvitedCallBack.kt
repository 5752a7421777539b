/*
 * The callback that sends the invite gift once the invitee is chosen.
 */
package com.brarofen.chatroom.pop

/**
 * 速配邀请：选定被邀请人后送出邀请礼物
 */
interface SpeedInvitedCallBack {
    fun onSendGift(giftId: Int, userId: Int, cid: Int)
}
