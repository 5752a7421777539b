/*
 * Groups a list of rewards, empty by default, with a status code.
 */
package com.brarofen.chatroom.bean

data class SongGameRewardDatas(
    val rewards: List<SongGameRewardInfo> = emptyList(),
    val rewards_status: Int = 0
)
