/*
 * Describes one joined record: identifiers, text, an isSolver flag and scoreGained, each
 * defaulting to zero, false or empty.
 */
package com.brarofen.chatroom.bean

data class SituationPuzzleJoinRecordInfo(
    val id: Long = 0,
    val soupId: Int = 0,
    var title: String = "",
    var content: String = "",
    var answer: String = "",
    val imageUrl: String = "",
    val isSolver: Boolean = false,
    val scoreGained: Int = 0,
    val participatedAt: String = "",
    val roomId: Int = 0,
    val seasonId: Long = 0,
    val gameId: Long = 0,
)
