/*
 * Gson-mapped user id and avatar, both nullable and null when not supplied.
 */
package com.brarofen.chatroom.bean

import com.google.gson.annotations.SerializedName

data class CpUserInfo(
    @SerializedName("uid")
    val uid: String? = null,
    @SerializedName("avatar")
    val avatar: String? = null
)
