package com.brarofen.nim.ui.data.model

/**
 * 一起玩过的一个用户：资料（uid、昵称、头像、性别 sex 1 为男、年龄、是否在线 im_online、是否已关注 follow），
 * 最近玩的游戏（game_icon、gameid、desc），状态 show_type 与其文案 show_type_str；在车队时带车队
 * （cid、fid、fleet_num、token、队员头像 user_avatars）与所在房间 chatroom
 */
data class TogetherPlayData(
    val uid: Int = 0,
    val nickname: String? = null,
    val avatar: String? = null,
    val sex: Int = 0,
    val age: Int = 0,
    val im_online: Boolean = false,
    var follow: Boolean = false,
    val game_icon: String? = null,
    val gameid: Int = 0,
    val desc: String? = null,
    val show_type: Int = 0,
    val show_type_str: String? = null,
    val cid: Int = 0,
    val fid: Int = 0,
    val fleet_num: Int = 0,
    val token: String? = null,
    val user_avatars: List<String>? = null,
    val chatroom: TogetherPlayRoom? = null,
)

/**
 * 一起玩过的用户所在的房间：房间类型 type_id、频道名 channel_name 与房间名 title
 */
data class TogetherPlayRoom(
    val type_id: Int = 0,
    val channel_name: String? = null,
    val title: String? = null,
)
