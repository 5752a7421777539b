/*
 * Holds two integer room level values that Gson reads from JSON by key.
 */
package com.brarofen.chatroom.ui.hotpanel

import com.google.gson.annotations.SerializedName

data class RoomLevelInfoBean(
    @SerializedName("roomLevel")
    val roomLevel: Int = 0,
    @SerializedName("tempStarLevel")
    val tempStarLevel: Int = 0
)
