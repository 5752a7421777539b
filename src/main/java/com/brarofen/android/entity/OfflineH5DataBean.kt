package com.brarofen.android.entity

/**
 * @ClassName OfflineH5DataBean
 */
data class OfflineH5DataBean(
        val json: String?
)
