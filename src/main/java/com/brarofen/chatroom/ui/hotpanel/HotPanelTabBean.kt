/*
 * Gson model for the bannerList array of tabs; null when absent.
 */
package com.brarofen.chatroom.ui.hotpanel

import com.google.gson.annotations.SerializedName

class HotPanelTabBean(
    @SerializedName("bannerList")
    val bannerList: List<HotTabBean>? = null
) {}
