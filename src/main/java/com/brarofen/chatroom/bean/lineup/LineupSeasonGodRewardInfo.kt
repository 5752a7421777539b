package com.brarofen.chatroom.bean.lineup

/*
 *  赛季神装插眼信息
 */
data class LineupSeasonGodRewardInfo(
    val godRewardInfo: String? = "", // 赛季奖励说明
    val godInfoList: List<LineupGodRewardStageInfo>? = null // 赛季奖励信息
)
