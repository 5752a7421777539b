/*
 * Pairs a visitor-visibility type id with its description text.
 */
package com.brarofen.usercenter.mine.entity

import com.google.gson.annotations.SerializedName

/**
 * The JSON key is typeid without an underscore.
 */
data class VisibleVisitorBean(
    @SerializedName("typeid")
    val typeId: Int = 0,
    val desc: String? = null

)
