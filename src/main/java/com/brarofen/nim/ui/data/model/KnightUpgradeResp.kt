package com.brarofen.nim.ui.data.model

import com.google.gson.annotations.SerializedName

/**
 * 骑士（爵位）升级的内容：升到的等级 playvip、升级动画 svga_app 与其帧 frame、可领取的奖励 reward
 */
data class KnightUpgradeResp(
    val playvip: Int = 0,
    @SerializedName("svga_app")
    val svgaApp: String = "",
    val frame: Int = 0,
    val reward: List<RewardItem>? = null,
)
