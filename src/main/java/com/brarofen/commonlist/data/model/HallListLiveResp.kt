/*
 * Payload of the live hall index calls; absent lists decode to null, not empty.
 */
package com.brarofen.commonlist.data.model

import com.brarofen.commonservice.chartroom.bean.BaseBanner
import com.google.gson.annotations.SerializedName

data class HallListLiveResp(
    val navs: List<HallLiveLiveNav>? = null,
    val list: List<HallListLiveItem>? = null,
    val banner: List<BaseBanner>? = null,
    @SerializedName(value = "areaTagList", alternate = ["area_tag_list"])
    val areaTagList: List<AreaTag>? = null
)
