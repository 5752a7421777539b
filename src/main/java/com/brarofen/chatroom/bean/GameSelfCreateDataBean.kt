/*
 * Pairs a nullable list of build type infos with nullable room info.
 */
package com.brarofen.chatroom.bean

data class GameSelfCreateDataBean(
    val buildTypeInfos: List<BuildTypeInfo>?,
    val roomInfo: RoomInfo?
)
