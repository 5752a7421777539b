/*
 * On sure, it passes the stored box data bean and the notice value chosen in the popup to
 * panel.sendGiftBox; cancel is a no-op.
 */
package com.brarofen.chatroom.pop.newgiftpanel

import com.brarofen.chatroom.bean.GiftTabsBean

class SendGiftBoxSureBack(
    private val panel: XpopNewChatRoomGiftPanel,
    private val dataBean: GiftTabsBean.DataBean
) : BaseSendGiftAllConfirmPop.BaseSureBack {

    override fun clickSure(giftNotice: Int) {
        panel.sendGiftBox(dataBean, giftNotice)
    }

    override fun clickNo() { }
}
