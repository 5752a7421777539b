/*
 * Gson model of a game match result holding room and user identifiers. Every field has a default,
 * so Kotlin also generates a no-arg constructor.
 */
package com.brarofen.chatroom.ui.hotpanel

import com.google.gson.annotations.SerializedName

data class GameMatchResultBean(
    @SerializedName("cid")      val cid: Int = 0,
    @SerializedName("roomId")   val roomId: Int = 0,
    @SerializedName("roomName") val roomName: String? = null,
    @SerializedName("gameType") val gameType: Int = 0,
    @SerializedName("roomType") val roomType: Int = 0,
    @SerializedName("userId")   val userId: Int = 0
)
