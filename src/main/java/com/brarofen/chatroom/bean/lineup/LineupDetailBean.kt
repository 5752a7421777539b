/*
 * Wraps an Int code and String msg around a LineupData that may be null.
 */
package com.brarofen.chatroom.bean.lineup

data class LineupDetailBean(
    val code: Int,
    val `data`: LineupData?,
    val msg: String
)
