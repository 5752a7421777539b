/*
 * A callback for a confirm popup tied to Type41SeatView. Confirming opens the consumption-check
 * web page through the chat-room service, and declining applies the seat view's gift-remind
 * setting.
 */
package com.brarofen.chatroom.seatview

import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.widget.pop.BaseCommonSureTextPop
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.utils.Urls
import com.brarofen.commonservice.chartroom.ChatRoomService

class Type41SeatViewGiftLimitSureBack internal constructor(private val seatView: Type41SeatView) :
    BaseCommonSureTextPop.BaseSureBack {
    override fun clickSure() {
        // The service is fetched on each click. If none comes back, nothing opens.
        val chatRoomService: ChatRoomService? = ARouterUtil.navigationChatRoomService()
        // The platform name is appended as a query parameter.
        chatRoomService?.startWebActivity(
            Urls.CONSUME_CHECK_URL + "&platform=" + PlatformUtil.getPlatform(), false
        )
    }

    override fun clickNo() {
        seatView.setGiftRemindSetting()
    }
}
