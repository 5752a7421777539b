/*
 * Holds hall and total ranks as strings.
 */
package com.brarofen.chatroom.bean

data class SituationPuzzleGameRank(
        @get:JvmName("hallRank")
        val hallRank: String = "",
        val totalRank: String = ""
)
