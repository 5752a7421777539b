/*
 * Gson model for one category: its name and its list of panel items.
 */
package com.brarofen.chatroom.ui.hotpanel

import com.google.gson.annotations.SerializedName

data class PanelData(
    @SerializedName("cateName")
    val cateName: String? = null,
    @SerializedName("recTypes")
    val recTypes: List<PanelItem>? = null
)
