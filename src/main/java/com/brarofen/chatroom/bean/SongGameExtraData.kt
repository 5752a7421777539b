/*
 * Carries one song game's round state: the group and team lists, the current stage and its
 * countdown, final and finished flags, the round name, a uid, a score and a difficulty.
 */
package com.brarofen.chatroom.bean

import androidx.annotation.Keep

/**
 * Only stage_countdown, stage and effect are var, so only they can be changed in place; effect
 * starts at 3, other numbers at 0.
 */
@Keep
data class SongGameExtraData(
    val group: List<SongGameUserInfo> = emptyList(),
    val team_info: List<SongGameTeamInfo> = emptyList(),
    var stage_countdown: Int = 0,
    var stage: Int = 0,
    val final_stage: Boolean = false,      //是否最后一轮
    val finished: Boolean = false,
    val round_name: String = "",
    val uid: Int = 0,
    val score: Int = 0,
    val app_difficulty: Int = 0,
    var effect: Int = 3
)
