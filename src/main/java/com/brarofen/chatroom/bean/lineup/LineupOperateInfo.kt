/*
 * Wraps a non-null list of OperateInfo entries as one value.
 */
package com.brarofen.chatroom.bean.lineup

data class LineupOperateInfo (
	val operateInfoList: List<OperateInfo>
)
