package com.brarofen.chatroom.bean.typebean

import com.google.gson.annotations.SerializedName

/**
 * 王者战队成员信息
 */
data class TeamMember(
    @SerializedName("uid")
    val uid: Long = 0L,

    @SerializedName("nickname")
    val nickname: String? = null,

    @SerializedName("avatar")
    val avatar: String? = null,

    @SerializedName("hero_name")
    val heroName: String? = null,

    @SerializedName("hero_pic")
    val heroPic: String? = null,

    @SerializedName("kill_count")
    val killCount: Int = 0,

    @SerializedName("death_count")
    val deathCount: Int = 0,

    @SerializedName("assist_count")
    val assistCount: Int = 0,

    @SerializedName("buff_list")
    val buffList: List<Buff>? = null
)
