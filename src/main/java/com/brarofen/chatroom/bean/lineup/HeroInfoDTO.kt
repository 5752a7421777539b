/*
 * Holds one hero's attributes as immutable values, from cost and star level to skill text and
 * image paths.
 */
package com.brarofen.chatroom.bean.lineup

/**
 * Only heroTagIcon and ids may be null; every other field must be supplied non-null.
 */
data class HeroInfoDTO(
    val fee: Int,
    val heroTagIcon: String?,
    val id: Int,
    val name: String,
    val picture: String,
    val heroPaint: String,
    val season: Int,
    val showHeroTag: Int,
    val sellPrice: Int,
    val starLevel: Int,
    val title: String,
    val uuid: Int,
    val version: String,
    val heroType: String,
    val heroTitle: String,
    val multiple: Int,
    val ids: List<Int>?,
    val skillName: String,
    val skillIcon: String,
    val skillDesc:String,
    val clazz: String,
    val species: String
)
