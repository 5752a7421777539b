/*
 * Carries one user's profile as immutable values, nested as userInfo inside CompReviewBean and
 * serializable along with it.
 */
package com.brarofen.group.match.bean

import java.io.Serializable

/**
 * Flags such as online and isFollow are nullable strings, not booleans.
 */
data class CompUserInfo(
    /**
     * 用户id
     */
    val userId: Int = 0,
    /**
     * 昵称
     */
    val nickName: String? = "",
    /**
     * 头像
     */
    val headImg: String? = "",
    /**
     * 性别
     */
    val sex: String? = "",
    /**
     * 年龄
     */
    val age: String? = "",
    /**
     * 是否在线
     */
    val online: String? = "",
    /**
     * 关注状态
     */
    val isFollow: String? = ""
) : Serializable
