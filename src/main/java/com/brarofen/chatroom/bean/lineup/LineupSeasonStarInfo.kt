package com.brarofen.chatroom.bean.lineup

/*
 *  赛季星赋插眼信息
 */
data class LineupSeasonStarInfo(
    val chosenBackupModuleDto: List<ChosenContactModuleDto>? = null, // 多个备选星赋
    val chosenDesc: String, // 推荐星赋说明
    val chosenContactModuleDto: ChosenContactModuleDto? = null // 推荐星赋
)
