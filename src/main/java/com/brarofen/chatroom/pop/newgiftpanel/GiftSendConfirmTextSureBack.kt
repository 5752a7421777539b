/*
 * The text popup's sure button passes no argument, so the remind value is fixed when this is built
 * and forwarded with id, type and uids to panel.giftSendConfirm. Cancel does nothing.
 */
package com.brarofen.chatroom.pop.newgiftpanel

import com.brarofen.android.widget.pop.BaseCommonSureTextPop

class GiftSendConfirmTextSureBack(
    private val panel: XpopNewChatRoomGiftPanel,
    private val id: Int,
    private val type: Int,
    private val uids: String,
    private val remind: Int
) : BaseCommonSureTextPop.BaseSureBack {

    override fun clickSure() {
        panel.giftSendConfirm(id, type, uids, remind)
    }

    override fun clickNo() { }
}
