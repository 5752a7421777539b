/*
 * Payload of the live hall index calls; absent lists decode to null, not empty.
 */
package com.brarofen.commonlist.data.model

import com.brarofen.commonservice.chartroom.bean.BaseBanner

data class HallListLiveResp(
    val navs: List<HallLiveLiveNav>? = null,
    val list: List<HallListLiveItem>? = null,
    val banner: List<BaseBanner>? = null
)
