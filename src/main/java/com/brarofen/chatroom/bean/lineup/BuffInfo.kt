/*
 * Holds one buff record; only picture and isRecomend are var, so these two can change after
 * construction while every other field stays fixed.
 */
package com.brarofen.chatroom.bean.lineup

data class BuffInfo(
    val isLegend: Int,
    val fetterType: Int,
    val desc: String,
    val level: Int,
    val fetterId: String,
    val icon: String,
    var picture: String,
    val name: String,
    val season: Int,
    val heroEnhancementType: String,
    val id: Int,
    val version: String,
    val uuid: Int,
    var isRecomend: Boolean
)
