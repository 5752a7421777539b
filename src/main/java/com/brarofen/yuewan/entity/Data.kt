/*
 * Four nullable string fields that ShareInfoBean carries as its data.
 */
package com.brarofen.yuewan.entity

data class Data(
    val shareUrl: String?,
    val title: String?,
    val content: String?,
    val pic: String?
)
