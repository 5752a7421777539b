package com.brarofen.android.entity

/**
 * @ClassName OfflineH5Bean
 */
data class OfflineH5Bean(
        val data: OfflineH5DataBean?,
        val error: Int,
        val error_msg: String
)
