package com.brarofen.rn.activity.core

/**
 * RN 宿主规格：定义 moduleName 与对应的 RNBundleSource。
 * 支持 Asset/Metro/DownloadedFileFromUrl。
 */
data class RNHostSpec(
    val moduleName: String,
    val source: RNBundleSource,
)
