/*
 * Game grade held as an icon, a name and a star count, defaulting to empty and 0.
 */
package com.brarofen.chatroom.bean

data class KingGamePlayerGradeInfo(
    var icon: String = "",
    var name: String = "",
    var star: Int = 0,
)
