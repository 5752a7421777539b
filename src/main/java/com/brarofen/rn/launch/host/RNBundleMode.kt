/*
 * Picks the bundle source: a Metro module path, a packaged asset name, or a download keyed by
 * cacheKey with a fallback module path.
 */
package com.brarofen.rn.launch.host

sealed class RNBundleMode {
    data class Metro(
        val mainModulePath: String = "index"
    ) : RNBundleMode()

    data class Asset(
        val bundleAssetName: String
    ) : RNBundleMode()
    data class Download(
        val url: String,
        val cacheKey: String,
        val fallbackMainModulePath: String = "index"
    ) : RNBundleMode()
}
