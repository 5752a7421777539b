/*
 * Gson model for a room label; MatchRoomListAdapter parses labelBgColor as the label's background
 * colour.
 */
package com.brarofen.chatroom.ui.hotpanel

import com.google.gson.annotations.SerializedName

data class RoomLabelBean(
    @SerializedName("labelName")
    val labelName: String? = null,
    @SerializedName("labelBgColor")
    val labelBgColor: String? = null
)
