/*
 * Payload carrying one integer duration, which stays zero when the JSON key is missing.
 */
package com.brarofen.chatroom.bean.typebean

data class TypeId33Type205Data(
        val duration: Int = 0
)
