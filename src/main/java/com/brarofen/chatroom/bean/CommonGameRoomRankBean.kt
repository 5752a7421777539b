/*
 * Holds one entry of a game room ranking, with user, hero, score and VIP display fields, read from
 * JSON through Gson.
 */
package com.brarofen.chatroom.bean

import com.google.gson.annotations.SerializedName

data class CommonGameRoomRankBean(
        val uid: Int,
        val nickname: String?,
        val avatar: String?,
        @SerializedName("hero_id") val heroId: Int,
        @SerializedName("hero_name") val heroName: String?,
        @SerializedName("hero_pic") val heroPic: String?,
        val sex: Int,
        val num: Int,
        @SerializedName("num_str") val numStr: String?,
        val rank: Int,
        val vipWealthRatio: Int,
        val vipWealthUrl: String?,
        val vipWealthShowType: Int,
        @SerializedName("vipicon") val vipIcon: String?,
        val medal: String?,
        @SerializedName("sub_type") val subType: Int = 0,
)
