/*
 * Opens a panel whose text arrives when the request answers; the close button is there before
 * that.
 */
package com.brarofen.chatroom.pop.pet

import androidx.fragment.app.Fragment
import com.brarofen.chatroom.bean.RoomPetRuleData
import com.brarofen.chatroom.pop.RoomPlainPop
import com.brarofen.chatroom.service.KChatRoomCallApiService

/** The room pet's rules (pet/getRule) over the pet pop. */
class RoomPetRulePop(roomPopup: Fragment, val cid: Int) : RoomPlainPop(roomPopup.requireContext()) {
    init {
        panel.title("厅宠规则")
        panel.sure("知道了") { dismiss() }
        // A failed request gives null, which is handed straight to panel.content.
        petCall<RoomPetRuleData>(KChatRoomCallApiService.create().getRule(cid, 1)) { panel.content(it?.content) }
    }
}
