/*
 * Immutable record of one recommended chat room; every field has a default, so it can be built
 * with none given.
 */
package com.brarofen.group.match.bean

data class RecShareChatRoomBean(
    val cid: Int = 0,
    val userId: Long = 0,
    val typeId: Int = 0,
    val channelName: String? = null,
    val title: String? = null,
    val imgPc: String? = null,
    val imgCover: String? = null,
)
