/*
 * FriendsAdapter compares this with Friend to hide the room entry button.
 */
package com.brarofen.nim.ui.adapter

/**
 * 好友列表用在哪里：好友页、最近一起玩的好友页、消息页里的推荐条
 */
enum class FriendUiType {
    Friend,
    RecentFriend,
    Recommend
}
