package com.brarofen.commonlist.data.model

import com.brarofen.commonservice.chartroom.bean.BaseBanner

/**
 * Answer of the room list calls: error 0 on success, the rooms, the hot rooms and the header
 * banners. An empty instance stands for a failed call.
 */
data class HallListItemResp(
    val error: Int = 0,
    val errorMsg: String? = null,
    val data: List<HallListItemBean>? = null,
    val hots: List<HallListItemBean>? = null,
    val banner: List<BaseBanner>? = null
)
