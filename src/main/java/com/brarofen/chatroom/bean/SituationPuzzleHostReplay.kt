/*
 * Holds a game's host, answer type, solver and question; var fields can change after construction;
 * extraData defaults to null.
 */
package com.brarofen.chatroom.bean

data class SituationPuzzleHostReplay(
        val gameId: Long = 0L,
        val roomId: Int = 0,
        var hostUserInfo: ChatUserInfo? = null,
        val answerType: String = "",
        var solverUid: Int = 0,
        var question: String = "",
        var questionId: String = "",
        var extraData: java.util.HashMap<String, String>? = null

) {
}
