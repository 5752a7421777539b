package com.brarofen.nim.ui.data.model

/**
 * 一项奖励：图标 icon（.svga 为动画）、名称 name、数量 num 与单位 unit
 */
data class RewardItem(
    val icon: String = "",
    val name: String = "",
    val num: Int = 0,
    val unit: String = "",
)
