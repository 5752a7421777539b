package com.brarofen.chatroom.bean.lineup

/**
 * 车队基本信息
 */
data class OperateInfo(
    val contactInfoList: List<ContactInfo>,
    val desc: String,
    val heroLocationList: List<HeroLocation>,
    val title: String,
)
