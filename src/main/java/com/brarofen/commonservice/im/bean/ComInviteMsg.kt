package com.brarofen.commonservice.im.bean

/**
 * 邀请加入编组，房间，或者开黑的dataStream信息
 */

data class ComInviteMsg(
    val teamId: String,
    val cid: Int,
    val fid: Int,
    val fleetNum: Int,
    val title: String,
    val desc: String,
    val nickname: String,
    val avatar: String,
    val vipIconUrl: String,
    val age: Int,
    val sex: Int,
)
