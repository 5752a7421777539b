/*
 * Holds optional match and card details plus a user object, and each field defaults to null so any
 * subset can be given.
 */
package com.brarofen.chatroom.bean.typebean

import com.brarofen.chatroom.bean.SocketUserInfo

/**
 * Match start and end times are kept as raw strings.
 */
data class BizData(
    val cardImgUrl: String? = null,
    val h5SkipUrl: String? = null,
    val matchEndTime: String? = null,//比赛结束时间
    val matchId: String? = null,
    val matchName: String? = null,
    val matchStartTime: String? = null,//比赛开始时间
    val showDateStr:String? = null,
    val userInfo: SocketUserInfo? = null,
)
