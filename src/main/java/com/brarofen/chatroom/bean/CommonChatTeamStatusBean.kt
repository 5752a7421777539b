package com.brarofen.chatroom.bean

/**
 * What the team status bar needs to know about the room: its type, parent type, list type, fleet
 * type, live mode and whether the user manages the room or shows the game entry.
 */
class CommonChatTeamStatusBean(
    val typeId: Int,
    private val pTypeId: Int,
    val getpListType: Int,
    val getFleet_type: Int,
    val live: Int,
    val isIfIsMannage: Boolean,
    val isUserGameShow: Boolean
) {
    fun getpTypeId(): Int = pTypeId
}
