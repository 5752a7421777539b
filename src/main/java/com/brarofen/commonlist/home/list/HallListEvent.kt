package com.brarofen.commonlist.home.list

import com.brarofen.commonlist.data.model.GameInfoResp

/**
 * One-off events of the hall lists: a load finished, a room or game to open, a message to show.
 */
sealed interface HallListEvent {
    object LoadComplete : HallListEvent

    object JoinRoomError : HallListEvent

    data class ToastMessage(val toastMsg: String) : HallListEvent

    data class JoinRoom(val typeId: Int, val channel: String, val enterType: Int) : HallListEvent

    data class EntryGame(val gameInfo: GameInfoResp) : HallListEvent
}
