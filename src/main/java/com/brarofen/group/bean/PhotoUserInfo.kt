package com.brarofen.group.bean

import java.io.Serializable

/**
 * description:相册用户信息实体类
 */

/**
 * @param userId 用户id
 * @param nickName 昵称
 * @param headImg 头像
 */
data class PhotoUserInfo(
    val userId: Int = 0,
    val nickName: String = "",
    val headImg: String = "",
    val vipIcon: String? = null,
    val sex: Int = 0,//性别
    val age: Int = 0,//年龄
    val online: Int = 0,//在线状态
    val isFollow: Int = 0,//是否关注
    val likeTime: String? = null
) : Serializable
