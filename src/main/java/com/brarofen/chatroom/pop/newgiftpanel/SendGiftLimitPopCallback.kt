/*
 * Handles the two buttons of a sure/no popup: the sure button opens a web page with the platform
 * appended, and the no button calls back into the gift panel.
 */
package com.brarofen.chatroom.pop.newgiftpanel

import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.widget.pop.BaseCommonSureTextPop
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.utils.Urls

class SendGiftLimitPopCallback(private val panel: XpopNewChatRoomGiftPanel) : BaseCommonSureTextPop.BaseSureBack {
    override fun clickSure() {
        // If the navigation lookup returns null, the safe call skips opening the page.
        ARouterUtil.navigationChatRoomService()?.startWebActivity(Urls.CONSUME_CHECK_URL + "&platform=" + PlatformUtil.getPlatform(), false)
    }

    override fun clickNo() {
        panel.setGiftRemindSetting()
    }
}
