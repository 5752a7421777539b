/*
 * Gson model for one panel entry. It implements MultiItemEntity, so its itemType, read from JSON,
 * is the value BaseQuickAdapter multi-type adapters use to pick a row layout; the other fields
 * carry display and game data such as background, guide link and room type.
 */
package com.brarofen.chatroom.ui.hotpanel

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

data class PanelItem(
    @SerializedName("gameType")
    val gameType: Int = 0,
    @SerializedName("gameMode")
    val gameMode: String? = null,
    @SerializedName("bgUrl")
    val bgUrl: String? = null,
    @SerializedName("guideUrl")
    val guideUrl: String? = null,
    @SerializedName("preViewDesc")
    val preViewDesc: String? = null,
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("roomType")
    val roomType: Int = 0,
    @SerializedName("itemTitle")
    val itemTitle: String? = null,
    @SerializedName("itemType")
    override val itemType: Int = 0,
    @SerializedName("fromDynamic")
    val fromDynamic: Int = 0,
    @SerializedName("cateName")
    val cateName: String? = null,
) : MultiItemEntity
