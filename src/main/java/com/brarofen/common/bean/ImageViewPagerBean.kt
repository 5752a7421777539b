/*
 * Gson and Serializable model pairing an original image URL with its thumbnail URL, both
 * defaulting to empty strings.
 */
package com.brarofen.common.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ImageViewPagerBean(
    @SerializedName("originalImageUrl")
    val originalImageUrl: String? = "",
    @SerializedName("thumbnailImageUrl")
    val thumbnailImageUrl: String? = ""
):Serializable
