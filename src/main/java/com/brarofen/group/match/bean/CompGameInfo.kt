package com.brarofen.group.match.bean

import java.io.Serializable

/**
 * @Description: 赛事详情 - 赛事游戏
 */
data class CompGameInfo(
	val gameId: Int = 0,
	val gameName: String? = "",
	val gameIcon: String? = "",
) : Serializable
