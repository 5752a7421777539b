/*
 * Wraps a non-null list of Equipment entries, kept in given order.
 */
package com.brarofen.chatroom.bean.lineup

data class LineupRobEquipOrderInfo (
	val equipmentList: List<Equipment>,
)
