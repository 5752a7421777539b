/*
 * Holds one user-center function entry parsed by Gson, mapping its snake_case JSON keys onto
 * Kotlin properties.
 */
package com.brarofen.usercenter.mine.entity

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson can use the no-arg constructor and keep defaults for keys
 * the JSON lacks; iconRes and iconType carry no annotation and bind only to keys spelled exactly
 * that way.
 */
data class UcFunctionItem(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("type_id")
    val typeId: Int = 0,
    @SerializedName("icon")
    val icon: String? = "",
    val iconRes: Int = 0,
    val iconType: Int = 0,
    @SerializedName("description")
    val description: String? = "",
    @SerializedName("jump_type")
    val jumpType: Int = 0,
    @SerializedName("jump_url")
    val jumpUrl: String? = "",
    @SerializedName("jump_page")
    val jumpPage: Int = 0,
    @SerializedName("identify")
    val identify: Int = 0,
    @SerializedName("reddot")
    val reDdot: Boolean = false,
)
