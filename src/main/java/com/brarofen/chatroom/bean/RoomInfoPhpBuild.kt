package com.brarofen.chatroom.bean

import java.io.Serializable

/**
 * buildPhpGameRoom 请求里的房间信息：奖励信息只在有奖励时带上
 */
data class RoomInfoPhpBuild(
    val cid: Int,
    val pushTeacher: Boolean,
    val rewardInfo: RewardInfoPhpBuild?,
    val bgid: Int,
    val roomName: String?,
    val roomType: Int,
    val gameType: Int
) : Serializable
