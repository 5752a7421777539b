/*
 * Holds money, diamond and coin amounts with a nullable list of tab beans.
 */
package com.brarofen.chatroom.bean

data class GamePhpCreateDataBean(
    val money: Float,
    val diamond: Long,
    val coin: Long,
    val data: List<DataTabBean>?,
)
