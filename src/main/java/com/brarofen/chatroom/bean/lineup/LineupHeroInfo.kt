/*
 * Immutable record of one hero in a lineup: equipment lists, integer costs and levels, and display
 * strings.
 */
package com.brarofen.chatroom.bean.lineup

/**
 * Both equipment lists, heroTagIcon and heroTitle may be null; callers must check them before use.
 */
data class LineupHeroInfo (
    val backupEquipmentList: List<Equipment>?,
    val coreEquipmentList: List<Equipment>?,
    val fee: Int,
    val heroTagIcon: String?,
    val id: Int,
	val name: String,
	val picture: String,
    val season: Int,
    val sellPrice: Int,
    val starLevel: Int,
    val title: String,
	val uuid: Int,
    val version: String,
    val heroTitle: String?
)
