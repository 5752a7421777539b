package com.brarofen.chatroom.bean.typebean

import com.google.gson.annotations.SerializedName
import com.brarofen.chatroom.bean.SocketUserInfo

/**
 * 房间礼物列表-主要数据
 */
data class TypeId33Type201Data(
    val uid: Int = 0 ,
    val name: String? = null,
    val img: String? = null,
    @SerializedName("background_image")
    val backgroundImage: String? = null,
    @SerializedName("grade_name")
    val gradeName: String? = null,
    @SerializedName("font_type")
    val fontType: Int = 0,
    val users: List<TypeId33Type201UserInfo>? = null,
    //下面是用户信息
    val userInfo:SocketUserInfo?=null
)
