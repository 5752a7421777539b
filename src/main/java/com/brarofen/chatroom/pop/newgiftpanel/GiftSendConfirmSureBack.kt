/*
 * On sure, it resends the gift through panel.giftSendConfirm using the saved id, type and uids and
 * the popup's giftNotice value; cancel is a no-op.
 */
package com.brarofen.chatroom.pop.newgiftpanel

class GiftSendConfirmSureBack(
    private val panel: XpopNewChatRoomGiftPanel,
    private val id: Int,
    private val type: Int,
    private val uids: String
) : BaseSendGiftAllConfirmPop.BaseSureBack {

    override fun clickSure(giftNotice: Int) {
        panel.giftSendConfirm(id, type, uids, giftNotice)
    }

    override fun clickNo() { }
}
