/*
 * Holds one player's state in a song game as a single Kotlin data class. Every property has a
 * default, so construction can omit any of them and gets zero, an empty string, false, or 1 for
 * vipWealthShowType.
 */
package com.brarofen.chatroom.bean

/**
 * Equality, hashCode and copy cover every constructor property, including the var ones. Changing a
 * var such as score or is_dead on an instance used as a hash key or set element changes its hash,
 * so later lookups can miss it.
 */
data class SongGameUserInfo(
    val uid: Int = 0,
    val avatar: String = "",
    var nickname: String = "",
    val vipicon: String = "",
    val vipWealthRatio: Double = 0.0, //会员租金系数折扣
    val vipWealthUrl: String = "",
    val vipWealthShowType: Int = 1, // 会员租金0:正常，1：显示图标+数字，2：显示图标+VIP
    val win_times: Int = 0,
    val medal: String = "",
    var heads: String = "",
    val vap_url: String = "",
    val vap_md5: String = "",
    val voices: String = "",
    val hp: Int = 0,
    var lastHp: Int = 0,
    var score: Int = 0,
    var song_code: String = "",
    var song_name: String = "",
    var singer_name: String = "",
    var segment_begin: Int = 0,
    var segment_end: Int = 0,
    val team_id: Int = 0,// 队伍id
    val rewards_status: Int = 0,// 打赏状态 -1: 未赠送 0:打赏中
    var song_duration: Int = 0,
    var player_uid: Int = 0,
    var player_uid2: Int = 0,
    var is_dead: Boolean = false, // 是否淘汰
    val pk_status: Int = 0, // PK状态 1 准备 2红点 5.听音中 10.打分中
    var settled: Boolean = false, // true时已结算
    val can_resurrection: Boolean = false,// 是否可复活
    var rank: Int = 0,// 排行榜
    var resurrection_price: Int = 0, // 复活价格
    val resurrection_gift_id: Int = 0, //道具礼物id
    val resurrection_gift_title: String = "", // 道具礼物名称
    val resurrection_gift_icon: String = "", // 道具礼物图标
    var mirror: Boolean = false, // 是否折射
    var resurrected: Boolean = false, // 是否已复活过
    var surrender: Boolean = false, // 是否已投降
)
