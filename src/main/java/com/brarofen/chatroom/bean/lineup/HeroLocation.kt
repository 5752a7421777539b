/*
 * Records a placed hero with its equipment; location defaults to empty text but may also be null.
 */
package com.brarofen.chatroom.bean.lineup

data class HeroLocation(
    val id: Int,
    val season: Int,
    val equipmentList: List<Equipment>,
    val location: String? = "",
    val picture: String,
    val heroType: String,
    val fee: Int
)
