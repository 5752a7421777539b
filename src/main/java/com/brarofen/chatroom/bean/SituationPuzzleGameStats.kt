/*
 * Holds the round count and solve rates, each rate paired with display text.
 */
package com.brarofen.chatroom.bean

data class SituationPuzzleGameStats(
        val totalRounds: Int = 0,
        val firstSolveRate: Float = 0f,
        val solveRate: Float = 0f,
        val firstSolveRateDesc: String = "",
        val solveRateDesc: String = ""
)
