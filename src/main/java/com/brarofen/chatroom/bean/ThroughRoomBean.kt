/*
 * Gson's SerializedName binds the JSON key typeid to typeId, while the other keys match their
 * field names.
 */
package com.brarofen.chatroom.bean

import com.google.gson.annotations.SerializedName

data class ThroughRoomBean(
    @SerializedName("channel")
    val channel: String? = null,
    @SerializedName("cid")
    val cid: Int = 0,
    @SerializedName("typeid")
    val typeId: Int = 0,
    @SerializedName("live")
    val live: Int = 0
)
