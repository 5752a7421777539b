package com.brarofen.android.entity

/**
 * @ClassName OfflineH5Data
 */
data class OfflineH5Data(
        val packages: List<OfflineH5Item>?
)
