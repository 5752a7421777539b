/*
 * Groups HeroInfo entries under one fee value, with an optional fee label that defaults to empty.
 */
package com.brarofen.chatroom.bean.lineup

data class LineupAllHeroData(
    val heroInfoList: List<HeroInfo>,
    val feeName: String? = "",
    val fee: Int
)
