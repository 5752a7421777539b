package com.brarofen.android.entity

/**
 * @ClassName OfflineH5Item
 */
data class OfflineH5Item(
        val cacheTime: String,
        val isLazy: Int,
        val items: List<OfflineItem>,
        val md5: String,
        val name: String,
        val packageUrl: String,
        val updateTime: String,
        val version: String,
        val openType: String
)
