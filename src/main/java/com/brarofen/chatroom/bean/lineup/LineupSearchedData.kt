/*
 * One lineup in search results; heroList has no default, so callers must always pass it, though it
 * may be null.
 */
package com.brarofen.chatroom.bean.lineup

data class LineupSearchedData(
    var lineupCode: String? = "",
    var lineupId: String = "",
    var rateLabelIcon: String? = "",
    var name: String? = "",
    var season: String? = "", // 赛季要求

    val heroList: List<HeroInfo>?
)
