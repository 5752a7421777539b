package com.brarofen.rn.activity.core

/**
 * RN bundle 来源（扫码与远端 bundle）。
 */
sealed class RNBundleSource {
    /** 本地 assets bundle */
    data class Asset(val bundleAssetName: String) : RNBundleSource()

    /** Metro dev main module（如 index） */
    data class Metro(val mainModulePath: String = "index") : RNBundleSource()

    /** 下载扫码返回的远端 bundle 到本地缓存后加载 */
    data class DownloadedFileFromUrl(
        /** 扫码返回的 bundle_url（可为任意源，加载前会规范化 platform=android） */
        val bundleUrl: String,
        /** 用于区分缓存的 key */
        val cacheKey: String,
        /** 下载失败时回退到 Metro 的 main module（避免直接崩溃） */
        val fallbackMainModulePath: String = "index",
    ) : RNBundleSource()
}
