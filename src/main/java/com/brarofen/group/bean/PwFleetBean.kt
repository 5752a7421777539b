/*
 * Holds one fleet record read by Gson, with snake_case JSON keys mapped onto camelCase fields via
 * SerializedName.
 */
package com.brarofen.group.bean

import com.google.gson.annotations.SerializedName

data class PwFleetBean(
        val uid: Int = 0,
        val state: Int = 0,
        val chat: Int = 0,
        val fid: Int = 0,
        @SerializedName("fleet_num") val fleetNum: Int = 0,
        val token: String?,
        @SerializedName("channel_name") val channelName: String? = null,
        @SerializedName("channel_live") val channelLive: Int = 0,
        @SerializedName("channel_typeid") val channelTypeId: Int = 0
)
