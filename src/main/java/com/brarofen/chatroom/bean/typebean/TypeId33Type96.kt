/*
 * Holds four integer fields and an optional TypeId33Type96Data payload, which may be null.
 */
package com.brarofen.chatroom.bean.typebean

data class TypeId33Type96(
    val cid: Int,
    val type: Int,
    val typeid: Int,
    val uid: Int,
    val data: TypeId33Type96Data?
)
