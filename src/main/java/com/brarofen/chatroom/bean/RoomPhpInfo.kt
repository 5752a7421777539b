/*
 * Immutable room description where only the reward info may be null and every other field is
 * required.
 */
package com.brarofen.chatroom.bean

data class RoomPhpInfo(
    val cid: Int,
    val roomId: Int,
    val roomName: String,
    val roomType: Int,
    val gameType: Int,
    val gameTitle: String,
    val roomBgImg: Int,
    val roomTypes: List<PhpRoomType>,
    val rewardInfo: PhpRewardInfo?
)
