/*
 * Holds two integers and eight nullable strings; the data class generates equality, copy and
 * toString from them.
 */
package com.brarofen.chatroom.bean.typebean

data class TypeId33Type99Data(
    val uid: Int,
    val window: Int,
    val window_pic: String?,
    val window_desc: String?,
    val uid_msg: String?,
    val nickname: String?,
    val chat_msg: String?,
    val icon: String?,
    val bg: String?,
    val color: String?
)
