/*
 * Gson-mapped fleet match state: a user count defaulting to zero and a nullable user list.
 */
package com.brarofen.chatroom.bean

import com.google.gson.annotations.SerializedName

data class FleetCpMatchBean(
    @SerializedName("userNum")
    val userNum: Int = 0,
    @SerializedName("userList")
    val userList: List<CpUserInfo>? = null
)
