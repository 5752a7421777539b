package com.brarofen.nim.ui.data.model

/**
 * 一起玩过的用户列表（狼人杀等）
 */
data class WolfTogetherPlayResp(
    val data: List<WolfTogetherPlayUser>? = null,
)
