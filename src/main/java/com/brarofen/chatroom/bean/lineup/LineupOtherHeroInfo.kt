/*
 * Wraps a non-null list of HeroInfo entries as one value.
 */
package com.brarofen.chatroom.bean.lineup

data class LineupOtherHeroInfo(
	val heroInfoList: List<HeroInfo>,
)
