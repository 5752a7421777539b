package com.brarofen.usercenter.mine.entity

/**
 * The user's CP room: isOwn 1 means the user has one (typeid/channel name it, live whether it is
 * on air); url is the CP page.
 */
data class UCenterCPRoomBean(
    val error: Int = 0,
    val data: DataBean? = null
) {
    data class DataBean(
        val isOwn: Int = 0,
        val typeid: Int = 0,
        val channel: String? = null,
        val url: String? = null,
        val live: Int = 0
    )
}
