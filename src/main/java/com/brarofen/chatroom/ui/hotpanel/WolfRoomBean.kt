/*
 * Describes one room entry parsed by Gson, with each property bound to the JSON key named in its
 * annotation. Text and nested objects are nullable and default to null, while numeric fields
 * default to zero. A key missing from the JSON leaves that default in place. It is the element
 * type of RoomListData.otherRoomInfos, and roomLevelInfo nests a RoomLevelInfoBean.
 */
package com.brarofen.chatroom.ui.hotpanel

import com.google.gson.annotations.SerializedName

data class WolfRoomBean(
    @SerializedName("roomNum")
    val roomNum: String? = null,
    @SerializedName("cid")
    val cid: Int = 0,
    @SerializedName("roomName")
    val roomName: String? = null,
    @SerializedName("roomStatus")
    val roomStatus: Int = 0,
    @SerializedName("roomType")
    val roomType: Int = 0,
    @SerializedName("roomTypeDesc")
    val roomTypeDesc: String? = null,
    @SerializedName("players")
    val players: Int = 0,
    @SerializedName("imgCover")
    val imgCover: String? = null,
    @SerializedName("gameDayIcon")
    val gameDayIcon: String? = null,
    @SerializedName("gameDay")
    val gameDay: Int = 0,
    @SerializedName("gameTime")
    val gameTime: Int = 0,
    @SerializedName("coinsRoom")
    val coinsRoom: Int = 0,
    @SerializedName("needCoins")
    val needCoins: Int = 0,
    @SerializedName("roomRewardCosts")
    val roomRewardCosts: Int = 0,
    @SerializedName("roomRewardCostType")
    val roomRewardCostType: Int = 0,
    @SerializedName("roomLabel")
    val roomLabel: RoomLabelBean? = null,
    @SerializedName("roomLevelInfo")
    val roomLevelInfo: RoomLevelInfoBean? = null,
    @SerializedName("playLimit")
    val playLimit: PlayLimitBean? = null
)
