/*
 * Groups tab items into captain, bottom and settings lists, each read from its own snake_case key
 * and null when that key is missing.
 */
package com.brarofen.usercenter.mine.entity

import com.google.gson.annotations.SerializedName

data class MineTabItemData(
    @SerializedName("captain_function") val captainFunction: MutableList<MineTabItemBean>? = null,
    @SerializedName("bottom_function") val bottomFunction: MutableList<MineTabItemBean>? = null,
    @SerializedName("settings_function") val settingsFunction: MutableList<MineTabItemBean>? = null,
)
