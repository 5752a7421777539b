/*
 * Payload holding a title, a list of Buff entries and a SocketUserInfo read from the lowercase
 * userinfo key; each is null when missing.
 */
package com.brarofen.chatroom.bean.typebean

import com.google.gson.annotations.SerializedName
import com.brarofen.chatroom.bean.SocketUserInfo

data class TypeId33Type208Data(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("buff")
        val buff: List<Buff>? = null,
        @SerializedName("userinfo")
        val userInfo: SocketUserInfo? = null
)
