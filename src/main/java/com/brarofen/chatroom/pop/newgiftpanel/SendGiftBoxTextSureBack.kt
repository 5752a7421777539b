/*
 * On sure, it calls the single-argument panel.sendGiftBox with the stored box data bean, passing
 * no notice value; cancel does nothing.
 */
package com.brarofen.chatroom.pop.newgiftpanel

import com.brarofen.android.widget.pop.BaseCommonSureTextPop
import com.brarofen.chatroom.bean.GiftTabsBean

class SendGiftBoxTextSureBack(
    private val panel: XpopNewChatRoomGiftPanel,
    private val dataBean: GiftTabsBean.DataBean
) : BaseCommonSureTextPop.BaseSureBack {

    override fun clickSure() {
        panel.sendGiftBox(dataBean)
    }

    override fun clickNo() { }
}
