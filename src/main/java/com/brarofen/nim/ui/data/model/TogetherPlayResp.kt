package com.brarofen.nim.ui.data.model

/**
 * 一起玩过的用户列表（getTogetherPlayList）
 */
data class TogetherPlayResp(
    val data: List<TogetherPlayData> = emptyList(),
)
