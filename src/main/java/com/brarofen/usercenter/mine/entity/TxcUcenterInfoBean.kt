/*
 * Holds one user's profile, follower counts, balances and VIP details as a plain data class, with
 * counts kept as strings and defaults on optional fields.
 */
package com.brarofen.usercenter.mine.entity

/**
 * Most names match snake_case keys; the vipWealth fields do not. Diamond and money carry separate
 * string forms beside the numbers. default_image is nullable but has no default, so a value must
 * be given.
 */
data class TxcUcenterInfoBean(
        val id: Int,
        val avatar: String,
        val nickname: String,
        val desc: String,
        val is_apply_desc: Int,
        val follow_count: String,
        val fans_count: String,
        val fav_count: String,
        val post_count: String,
        val diamond: Long ,
        val diamond_str: String,
        val number_str: String,
        val number_recharge: Boolean,
        val bg_image: List<String> = emptyList(),
        val default_image: String?,
        val age: Int = 18,
        val sex: Int = 0,
        val vip_icon: String? = null,  //vip图标
        val vip_level: Int = 0,
        val is_teacher: Boolean? = false,
        val money: Double = 0.0,
        val money_str: String? = "0",
        val vipWealthUrl: String?= "",
        val vipWealthRatio: Double = 0.0,
        val vipWealthShowType: Int = 0
)
