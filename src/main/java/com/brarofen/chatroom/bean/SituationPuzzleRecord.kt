/*
 * Bundles a solver's profile, level, rank, stats and share link into one record.
 */
package com.brarofen.chatroom.bean

/**
 * Every field has a default, so the record can be built with no arguments.
 */
data class SituationPuzzleRecord(
    val userInfo: SituationPuzzleSolverInfo? = null,
    val gameLevelInfo: SituationPuzzleGameLevel? = null,
    val rankInfo: SituationPuzzleGameRank? = null,
    val statsData: SituationPuzzleGameStats? = null,
    val shareUrl: String? = ""
)
