package com.brarofen.android.entity

import java.io.Serializable

/**
 * @ClassName DownloadTaskBean
 */
data class DownloadTaskBean(
        var requestTag: String = "",
        var downloadRes: List<DownloadResBean> = listOf(),
        var downLoadCompleteSize: Int = 0,
        var secondFolder: String = ""
) : Serializable
