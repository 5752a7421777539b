/*
 * Gson fills this match result with an owner and the matched users, both defaulting to null.
 */
package com.brarofen.chatroom.bean

import com.google.gson.annotations.SerializedName

data class CpMatchResultBean(
    @SerializedName("ownerInfo")
    val ownerInfo: CpUserInfo? = null,
    @SerializedName("userList")
    val userList: List<CpUserInfo>? = null
)
