package com.brarofen.chatroom.bean

// 数字炸弹游戏信息
data class NumberBombGameInfo(
    val currUserPlayInfo: NumberBombGamePlayInfo? = null,//获取当前人物的游戏信息
    val gameInterval: List<NumberBombGameRangeInfo>? = emptyList(),//游戏数字区间说明
    val gameRoundCount: Int = 0, //游戏轮次（具体的局数）
    val inGame: Boolean = false,//是否正在游戏进行中
    val gameRule: String = "", //游戏规则
    var gameStageInfo: NumberBombGameStageInfo? = null//游戏的阶段区域信息
)
