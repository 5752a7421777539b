package com.brarofen.nim.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

/**
 * 实现[MultiItemEntity]以兼容adapter
 */
data class AttentionUserBean(
    /**用户主播ID  */
    @SerializedName("teacherid") val userId: String? = null,
    /**用户性别 */
    @SerializedName("sex") val sex: Int = 0,
    /**用户昵称 */
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("name") val name: String? = null,
    /** 用户年龄*/
    @SerializedName("age") val age: Int = 0,
    /** 用户头像*/
    @SerializedName("avatar") val avatar: String? = null,
    /** 用户vip图标*/
    @SerializedName("vipicon") val vipIcon: String? = null,
    /** 用户勋章*/
    @SerializedName("medal") val medal: String? = null,
    /** 用户财富勋章比例*/
    @SerializedName("vipWealthRatio") val vipWealthRatio: Int = 0,
    /**vip财富等级勋章 */
    @SerializedName("vipWealthUrl") val vipWealthUrl: String? = null,
    /**勋章显示方式 */
    @SerializedName("vipWealthShowType") val vipWealthShowType: Int = 0,
    @SerializedName("is_captain") val isCaptain: Boolean = false,
    @SerializedName("type") var type: Int = 0,
    @SerializedName("is_e_athlete") val isEAthlete: Boolean = false,
    @SerializedName("gameList") val gameList: List<AttentionGameBean>? = null,
    override var itemType: Int = 0
) : MultiItemEntity
