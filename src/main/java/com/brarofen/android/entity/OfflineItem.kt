package com.brarofen.android.entity

/**
 * @ClassName OfflineItem
 */
data class OfflineItem(
        val isEntrance: Int,
        val mimeType: String,
        val path: String,
        val remoteUrl: String
)
