/*
 * Builds the feeding panel on RoomPlainPop through petCall. A null list adds no items, and each
 * item passes its own num to feed.
 */
package com.brarofen.chatroom.pop.pet

import androidx.fragment.app.Fragment
import com.brarofen.chatroom.bean.EmptyBean
import com.brarofen.chatroom.bean.RoomPetFeedingType
import com.brarofen.chatroom.pop.RoomPlainPop
import com.brarofen.chatroom.service.KChatRoomCallApiService

/** Feeds the room pet: the ways to feed (pet/feedingPayList), a pick feeds (pet/feeding) and reloads the pet pop. */
class RoomPetFeedingPop(roomPopup: Fragment, val cid: Int) : RoomPlainPop(roomPopup.requireContext()) {
    init {
        panel.title("喂养厅宠")
        panel.cancel("关闭") { dismiss() }
        petCall<List<RoomPetFeedingType>>(KChatRoomCallApiService.create().getFeedingPayList(cid)) { list ->
            list?.forEach { type ->
                panel.addItem((type.title ?: "") + "  x${type.num}  ${type.price}") { feed(type.num) }
            }
        }
    }

    private fun feed(num: Int) {
        // A non-null reply counts as success: the pet pop reloads with false, then this pop
        // closes. A null reply leaves the pop open.
        petCall<EmptyBean>(KChatRoomCallApiService.create().petFeeding(cid, num)) {
            if (it != null) {
                refreshPetPop(false)
                dismiss()
            }
        }
    }
}
