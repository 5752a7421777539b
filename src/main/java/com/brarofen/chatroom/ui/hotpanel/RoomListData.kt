/*
 * Wraps the optional list of rooms that Gson parses from the otherRoomInfos key.
 */
package com.brarofen.chatroom.ui.hotpanel

import com.google.gson.annotations.SerializedName

data class RoomListData(
    @SerializedName("otherRoomInfos")
    val otherRoomInfos: List<WolfRoomBean>? = null
)
