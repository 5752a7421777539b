/*
 * Holds one game entry of a followed user, parsed by Gson from snake_case JSON keys; every
 * constructor parameter has a default, so an absent key leaves null or false.
 */
package com.brarofen.nim.bean

import com.google.gson.annotations.SerializedName

/**
 * bgColor and fontColor stay raw strings exactly as received; nothing here parses or checks their
 * colour format.
 */
data class AttentionGameBean(
    /**游戏名称*/
    @SerializedName("game_name") val gameName: String? = null,
    /**游戏图标 */
    @SerializedName("app_icon") val appIcon: String? = null,
    /**游戏ID */
    @SerializedName("dtid") val dtid: String? = null,
    @SerializedName("is_official") val isOfficial: Boolean = false,
    /**游戏段位 */
    @SerializedName("grading") val grading: String? = null,
    /**标签背景色 */
    @SerializedName("bg_color") val bgColor: String? = null,
    /**标签文字颜色 */
    @SerializedName("font_color") val fontColor: String? = null
)
