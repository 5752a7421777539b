/*
 * Pairs an h5 string with a ratio that defaults to 1.0.
 */
package com.brarofen.chatroom.bean

data class TeacherGameMessageInfo(
    val h5: String = "",
    val ratio: Double = 1.0
)
