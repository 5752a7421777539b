package com.brarofen.chatroom.bean.typebean

/**
 * Payload of a seat invitation: the name of the inviter.
 */
data class TypeId33Type96Data(
    val name: String? = null
)
