/*
 * Immutable record for one hero entry, holding its equipment list, prices, star level, season,
 * version, type and title text.
 */
package com.brarofen.group.bean

import com.brarofen.chatroom.bean.lineup.Equipment

/**
 * Only heroTagIcon and ids may be null, and no property has a default, so every value must be
 * supplied.
 */
data class HeroInfo(
        val equipmentList: List<Equipment>,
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
        val heroType: String,
        val heroTitle:String,
        val multiple:Int,
        val ids:List<Int>?
)
