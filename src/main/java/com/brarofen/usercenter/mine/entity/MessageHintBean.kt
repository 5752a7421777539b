package com.brarofen.usercenter.mine.entity

/**
 * The message-settings hint: data.stranger is the text shown under the chat switch.
 */
data class MessageHintBean(
    val error: Int = 0,
    val data: DataBean? = null
) {
    data class DataBean(val stranger: String? = null)
}
