/*
 * Holds a clue's text plus its user's name and id.
 */
package com.brarofen.chatroom.bean

data class SituationPuzzleClueInfo(
        val content: String = "",
        val userName: String = "",
        val userId: Int = 0
)
