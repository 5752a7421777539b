package com.brarofen.chatroom.bean

import com.google.gson.annotations.SerializedName

/** 开心农场 */
data class FarmHarvestMsgBean(
    @SerializedName("title_img")
    var titleImg:String?=null,
    var content:String?=null,
    @SerializedName("self_img")
    var selfImg:String?=null,
    @SerializedName("other_img")
    var otherImg:String?=null,
    @SerializedName(value = "link",alternate = ["h5"])
    var jumpUrl:String?=null,
    @SerializedName("userinfo")
    var userInfo: SocketUserInfo? = null
)
