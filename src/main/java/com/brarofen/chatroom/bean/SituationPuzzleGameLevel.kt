/*
 * Holds one level's name, icon, numeric level and points.
 */
package com.brarofen.chatroom.bean

data class SituationPuzzleGameLevel(
        val levelName: String = "",
        val levelIcon: String = "",
        val level: Int = 0,
        val points: Int = 0
)
