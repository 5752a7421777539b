/*
 * Links a required chessId to an optional HeroInfo and an optional LineupGoopInfo.
 */
package com.brarofen.chatroom.bean.lineup

data class LineupGoopHeroDTO(
    val goopChessInfo: HeroInfo?,
    val goopInfo: LineupGoopInfo?,
    val chessId: String
)
