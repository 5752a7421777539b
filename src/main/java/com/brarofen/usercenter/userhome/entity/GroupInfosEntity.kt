package com.brarofen.usercenter.userhome.entity

/**
 * @title      : 用户主页群聊列表数据
 * @description: 用户主页群聊列表数据
 */
data class GroupInfosEntity(
    var code: Int = 0,
    val message: String? = "",
    val data: GroupInfoData?,
)
