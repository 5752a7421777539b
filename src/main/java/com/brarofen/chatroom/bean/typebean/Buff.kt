/*
 * Gson maps a JSON object onto this class, with each SerializedName pairing a key such as gb_img
 * with its camelCase property.
 */
package com.brarofen.chatroom.bean.typebean

import com.google.gson.annotations.SerializedName

/**
 * When built without them, the strings stay null while level and getTime are 0.
 */
data class Buff(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("desc")
    val desc: String? = null,
    @SerializedName("level")
    val level: Int = 0,
    @SerializedName("gb_img")
    val gbImg: String? = null,
    @SerializedName("cover")
    val cover: String? = null,
    @SerializedName("detail_img")
    val detailImg: String? = null,
    @SerializedName("get_time")
    val getTime: Int = 0,
)
