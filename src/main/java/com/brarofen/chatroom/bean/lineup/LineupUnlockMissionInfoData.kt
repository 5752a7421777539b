/*
 * Holds only a task description string, which is non-null and must be given at construction.
 */
package com.brarofen.chatroom.bean.lineup

data class LineupUnlockMissionInfoData(
    val taskInfoDesc: String
)
