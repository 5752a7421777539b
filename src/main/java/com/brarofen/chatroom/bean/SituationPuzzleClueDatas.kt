/*
 * Puzzle clues for a game; clues default to empty, and gameId stays reassignable.
 */
package com.brarofen.chatroom.bean

data class SituationPuzzleClueDatas(
    var gameId: Long = 0,
    val clues: List<SituationPuzzleClueInfo>? = emptyList()
)
