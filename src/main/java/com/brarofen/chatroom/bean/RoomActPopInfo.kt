package com.brarofen.chatroom.bean

import com.google.gson.annotations.SerializedName

/**
 * redDot is read from the JSON key "reddot"; 0 hides the badge.
 */
data class RoomActPopInfo(
    val title: String?,
    val pic: String? = null,//图的背景
    val url: String? = null,//地址
    @SerializedName("reddot")
    val redDot: Int = 0,//角标  0 不显示 1 小红点 2 new，
)
