/*
 * Holds the user-center payload as a data class mapped by Gson: the user's info plus optional
 * lists of banner entries and settings items.
 */
package com.brarofen.usercenter.mine.entity

import com.google.gson.annotations.SerializedName
import com.brarofen.commonservice.chartroom.bean.BaseBanner

/**
 * The lists are nullable, so an empty default does not rule out null. settingsFunction reads the
 * JSON key settings_function.
 */
data class TxcUcenterDataBean(
        val userinfo: TxcUcenterInfoBean,
        val normal_function: List<BaseBanner>? = emptyList(),
        val bottom_function: List<BaseBanner>? = emptyList(),
        val act_banner: List<BaseBanner>? = emptyList(),
        @SerializedName("settings_function")
        val settingsFunction: List<MineTabItemBean>? = emptyList(),
)
