/*
 * Pairs a non-null goopInfo string with a non-null list of LineupGoopHeroDTO entries, and neither
 * field has a default.
 */
package com.brarofen.chatroom.bean.lineup

data class lineupGoopInfoData(
    val goopInfo: String,
    val goopHeroDTOS: List<LineupGoopHeroDTO>,
)
