/*
 * Pairs a non-null lineupId with its ModuleInfoMap; neither field may be null.
 */
package com.brarofen.chatroom.bean.lineup

data class LineupData(
    val lineupId: String,
    val moduleInfoMap: ModuleInfoMap
)
