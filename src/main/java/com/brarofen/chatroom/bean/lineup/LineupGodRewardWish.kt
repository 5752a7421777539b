/*
 * Holds one wish; every field is nullable, with id defaulting to 0 and each string to empty.
 */
package com.brarofen.chatroom.bean.lineup

data class LineupGodRewardWish(
        val id : Int? = 0,
        val name : String? = "",
        val desc : String? = "",
        val icon : String? = "",
        val dragon : String? = "",
        val type : String? = ""
)
