package com.brarofen.rn.launch.host

import com.brarofen.rn.activity.core.RNBundleSource

/** 将启动请求转为对应的 [RNBundleSource]。 */
fun RNLaunchRequest.toBundleSource(): RNBundleSource = when (bundleMode) {
    is RNBundleMode.Asset -> RNBundleSource.Asset(bundleMode.bundleAssetName)
    is RNBundleMode.Metro -> RNBundleSource.Metro(bundleMode.mainModulePath)
    is RNBundleMode.Download -> RNBundleSource.DownloadedFileFromUrl(
        bundleMode.url,
        bundleMode.cacheKey,
        bundleMode.fallbackMainModulePath,
    )
}
