/*
 * Immutable record for one hero's cost, sell price, star level, equipment and identifiers; unlike
 * HeroFetterItem, it is not Serializable.
 */
package com.brarofen.chatroom.bean.lineup

/**
 * heroTagIcon and ids are nullable but have no defaults, so every constructor call must pass all
 * sixteen values.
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
        val heroTitle: String,
        val multiple: Int,
        val ids: List<Int>?
)
