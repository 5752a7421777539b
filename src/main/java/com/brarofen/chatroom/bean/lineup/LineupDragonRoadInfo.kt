/*
 * Holds name, desc and picture strings; only moduleTitle may be null.
 */
package com.brarofen.chatroom.bean.lineup

data class LineupDragonRoadInfo(
    val moduleTitle: String?,
    val name: String,
    val desc: String,
    val picture : String
)
