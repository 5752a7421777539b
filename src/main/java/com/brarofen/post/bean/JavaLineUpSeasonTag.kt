/*
 * Season tag with a name, an id and two icon strings, each defaulting to empty.
 */
package com.brarofen.post.bean

data class JavaLineUpSeasonTag(
    val name: String? = "",
    val id: String? = "",
    var selectedIcon: String? = "",
    var unSelectedIcon: String? = ""
)
