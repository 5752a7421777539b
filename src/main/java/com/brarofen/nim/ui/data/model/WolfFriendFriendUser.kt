package com.brarofen.nim.ui.data.model

/**
 * 游戏好友列表里的一个用户：userId，所在房间号 roomNum（空或不大于 0 时不在房间）
 */
data class WolfFriendFriendUser(
    val userId: Long = 0,
    val roomNum: String? = null,
)
