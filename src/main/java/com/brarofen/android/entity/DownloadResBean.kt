package com.brarofen.android.entity

import java.io.Serializable

/**
 * @ClassName DownloadResBean
 * 一个待下载的资源：地址、md5、是否校验 md5、资源类型（决定存放的子目录）与下载状态
 */
data class DownloadResBean(
        var url: String = "",
        var md5: String = "",
        var checkMds: Boolean = false,
        var resType: Int = 0,
        var downLoadState: Int = 0
) : Serializable
