/*
 * Bundles four nullable parts: a chat room label bean, a hall item response, a hall live response
 * and a match bean, each null by default.
 */
package com.brarofen.commonlist.entity

import com.brarofen.commonlist.data.model.HallListItemResp
import com.brarofen.commonlist.data.model.HallListLiveResp

data class HomeNavAndListBean(
    val data_nav: ClHomeChatRoomLabelBean? = null,
    val data_chat: HallListItemResp? = null,
    val data_fleet: HallListLiveResp? = null,
    val data_grab: HomeListCpMatchBean? = null

)
