/*
 * Bundles six color strings into one immutable data class, each defaulting to an empty string.
 */
package com.brarofen.chatroom.bean

data class KingGameVideoTextColorConfig(
    val team_name_color: String = "",
    val vs_team_name_color: String = "",
    val member_title_color: String = "",
    val watching_text_color: String = "",
    val normal_text_color: String = "",
    val date_text_color: String = ""
)
