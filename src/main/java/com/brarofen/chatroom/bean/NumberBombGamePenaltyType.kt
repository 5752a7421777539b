/*
 * Holds one number bomb game penalty type; every field defaults to zero or an empty string.
 */
package com.brarofen.chatroom.bean

data class NumberBombGamePenaltyType(
    val id: Int = 0,
    val name: String = "",
    val icon: String = "",
    val details: String = ""
)
