/*
 * Nests the page payload under data. Either user list may be absent, as may data itself.
 */
package com.brarofen.nim.ui.data.model

/**
 * 游戏好友列表一页（gameFriendUsers）：好友 friendUsers 与推荐的用户 recommendUsers
 */
data class WolfFriendUsersBean(
    val data: WolfFriendUsersData? = null,
)

data class WolfFriendUsersData(
    val friendUsers: List<WolfFriendFriendUser>? = null,
    val recommendUsers: List<WolfFriendFriendUser>? = null,
)
