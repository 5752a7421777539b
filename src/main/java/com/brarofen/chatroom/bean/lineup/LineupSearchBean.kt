/*
 * Pairs an integer code and message with LineupSearchData, which may be null.
 */
package com.brarofen.chatroom.bean.lineup

data class LineupSearchBean(
	val code: Int,
	val data: LineupSearchData?,
	val msg: String
)
