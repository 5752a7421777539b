/*
 * Handles the buttons of a confirmation pop for a Type1003SeatView. Confirming opens
 * Urls.CONSUME_CHECK_URL in a web activity, with "&platform=" and the current platform appended.
 * Declining calls back into setGiftRemindSetting on the seat view.
 */
package com.brarofen.chatroom.seatview

import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.widget.pop.BaseCommonSureTextPop
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.utils.Urls

class Type1003GiftLimitSureBack(private var seatView: Type1003SeatView) : BaseCommonSureTextPop.BaseSureBack {
    override fun clickSure() {
        val service = ARouterUtil.navigationChatRoomService()
        var platform = PlatformUtil.getPlatform()
        service?.startWebActivity(Urls.CONSUME_CHECK_URL + "&platform=$platform",false)

    }

    override fun clickNo() {
        seatView.setGiftRemindSetting()
    }
}
