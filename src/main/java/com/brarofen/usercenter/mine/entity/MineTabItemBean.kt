/*
 * Describes one tab item whose snake_case JSON keys map to fields through Gson's SerializedName.
 */
package com.brarofen.usercenter.mine.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Among the numeric fields only jumpType is nullable; isRedDot, iconRes and iconType are var so
 * they can change after creation.
 */
data class MineTabItemBean(
    val name: String? = null,
    @SerializedName("type_id") val typeId: Int = 0,
    val icon: String? = null,
    val description: String? = null,
    @SerializedName("jump_type") val jumpType: Int? = 0,
    @SerializedName("jump_url") val jumpUrl: String? = null,
    @SerializedName("jump_page") val jumpPage: Int = 0,
    @SerializedName("reddot") var isRedDot: Boolean = false,
    var iconRes: Int = 0,
    var iconType: Int = 0,
) : Serializable
