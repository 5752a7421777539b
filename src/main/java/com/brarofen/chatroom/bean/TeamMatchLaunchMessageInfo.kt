/*
 * Carries the name, content, title and urlSchema of a team-match launch message.
 */
package com.brarofen.chatroom.bean

data class TeamMatchLaunchMessageInfo(
    val name: String = "",
    val content: String = "",
    val title: String = "",
    val urlSchema: String = ""
) {
    fun displayContent(): String {
        // When content is empty, the title is shown instead.
        return if (content.isEmpty()) title else content
    }
}
