/*
 * Holds recommended and replacement BuffInfo lists, either of which may be null.
 */
package com.brarofen.chatroom.bean.lineup

data class LineupHexBuffInfo(
	val recommendList: List<BuffInfo>?,
	val replaceList: List<BuffInfo>?
)
