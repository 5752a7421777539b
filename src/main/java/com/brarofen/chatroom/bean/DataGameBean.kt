package com.brarofen.chatroom.bean

/**
 * One game type of a create-room tab, with its room settings and build costs.
 */
data class DataGameBean(
    val gameTitle: String? = null,
    val gameType: Int = 0,
    val roomInfo: RoomPhpInfo? = null,
    val buildTypeInfos: BuildPhpTypeInfos? = null
)
