package com.brarofen.usercenter.mine.entity

/**
 * The user's pet room: typeid and channel name the chat room to enter.
 */
data class UCenterPetRoomBean(
    val error: Int = 0,
    val data: DataBean? = null
) {
    data class DataBean(val typeid: Int = 0, val channel: String? = null)
}
