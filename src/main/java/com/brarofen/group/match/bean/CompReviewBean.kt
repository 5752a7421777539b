package com.brarofen.group.match.bean

import java.io.Serializable

/**
 * Serializing this bean also serializes the nested user, chatroom and game info, so those types
 * must be Serializable too. Text fields default to empty, but matchGroupId and the nested info
 * default to null.
 */
data class CompReviewBean(
    /*赛事ID*/
    val matchId: String? = "",
    /*赛事名称*/
    val matchName: String? = "",
    /*赛事类型*/
    val matchType: Int = 0,
    /*俱乐部ID*/
    val cid: Int = 0,
    /*用户id*/
    val uid: Int = 0,
    /*游戏id*/
    val gameId: Int = 0,
    /*活动奖励*/
    val ruleReward: String? = "",
    /*赛事海报URL*/
    val matchImageUrl: String? = "",
    /*分享二维码图片URL*/
    val shareQrUrl: String? = "",
    /*分享背景图地址*/
    val shareBgImgUrl: String? = "",
    /*赛事开始时间*/
    val matchStartTime: String? = "",
    /*赛事结束时间*/
    val matchEndTime: String? = "",
    /*审核状态*/
    val auditStatus: Int = 0,
    /*审核失败原因*/
    val auditContent: String? = "",
    /*是否分享*/
    val isShare: Int = 0,
    /*赛事总参与人数*/
    val totalPlayerCount: Int = 0,
    /*赛事分组id*/
    val matchGroupId: String? = null,
    /*创建时间*/
    val createTime: String? = "",
    /*报名H5页面*/
    val h5HomeUrl: String? = "",
    /*用户信息*/
    val userInfo: CompUserInfo? = null,
    /*频道信息*/
    val chatroomInfo: CompChatroomInfo? = null,
    /*游戏信息*/
    val gameInfo: CompGameInfo? = null
) : Serializable
