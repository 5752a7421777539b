/*
 * Groups the function entries sent for a page into bottom, captain and settings lists, plus one
 * red-dot flag.
 */
package com.brarofen.usercenter.mine.entity

import com.google.gson.annotations.SerializedName

/**
 * A JSON null for a list key leaves that property null in place of its empty-list default.
 */
data class UcPageBtnBean(
    @SerializedName("bottom_function")
    val bottomFunction: List<UcFunctionItem>? = emptyList(),
    @SerializedName("captain_function")
    val captainFunction: List<UcFunctionItem>? = emptyList(),
    @SerializedName("settings_function")
    val settingsFunction: List<UcFunctionItem>? = emptyList(),
    @SerializedName("reddot")
    val redDot: Boolean = false

)
