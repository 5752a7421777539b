/*
 * Pairs a value string with a label string, both defaulting to empty.
 */
package com.brarofen.chatroom.bean

data class SituationPuzzleHostReplyOption(
    var value: String = "",
    var label: String = "",
)
