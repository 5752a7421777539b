/*
 * Gson-mapped data holder in which SerializedName ties snake_case JSON keys to camelCase
 * properties, while grading keeps its own name. The strings are nullable and isOfficial is not.
 */
package com.brarofen.usercenter.userhome.entity

import com.google.gson.annotations.SerializedName

data class GameIcon(
    @SerializedName("game_name") val gameName: String?,
    @SerializedName("app_icon") val appIcon: String?,
    val grading: String?,
    @SerializedName("is_official")
    val isOfficial: Boolean,
    @SerializedName("bg_color")
    val bgColor: String?,
    @SerializedName("font_color")
    val fontColor: String?
)
