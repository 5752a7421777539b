/*
 * Gson model holding the hot panel's recommended types and category lists.
 */
package com.brarofen.chatroom.ui.hotpanel

import com.google.gson.annotations.SerializedName

data class HotPanelListBean(
    @SerializedName("recTypes") val recTypes: List<PanelItem>? = null,
    @SerializedName("cateRecTypes") val cateRecTypes: List<PanelData>? = null,
)
