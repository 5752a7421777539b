/*
 * Carries one audio message's data: the sender, an optional outbound link and how it opens, like
 * count and liked state, background image, nested items and tags.
 */
package com.brarofen.chatroom.bean

import java.io.Serializable

/**
 * Every field has a default, so an empty instance can be built, and it is Serializable so it can
 * be passed whole.
 */
data class KingTeamAudioPlusMsgBean(
    var id: Int = 0,
    var audio_type: Int = 0,                   // 是否跳转外链, 1-不跳, 2-跳转外链
    val userinfo: SocketUserInfo? = null,
    var province: String = "",
    var link_url: String = "",                  // 跳转外链地址
    var like_count: Int = 0,                    // 点赞数量
    var h5_open_type: Int = 0,                  // 弹h5方式  1:快捷链接弹，2：小程序弹h5，3.外链
    var bg_image: String = "",                  // 背景图片
    var isLiked : Boolean = false,
    var list : List<KingTeamAudioPlusBean> ? = null,
    var tag_list : List<String> ? = null ,      //标签列表
) : Serializable
