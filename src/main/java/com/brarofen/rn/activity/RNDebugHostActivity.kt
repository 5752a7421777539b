/*
 * Debug host that reads the module name, an optional bundle URL and a fallback main module path
 * from the intent, then picks a downloaded bundle or Metro.
 */
package com.brarofen.rn.activity

import com.brarofen.rn.activity.core.RNBundleSource
import com.brarofen.rn.activity.core.RNDebugLaunchArgs
import com.brarofen.rn.activity.core.RNHostSpec

class RNDebugHostActivity : BaseRNHostActivity() {

    override fun provideHostSpec(): RNHostSpec {
        val moduleName = RNDebugLaunchArgs.resolveModuleName(intent, DEFAULT_MODULE_NAME)
        val fallbackMainModulePath = RNDebugLaunchArgs.resolveFallbackMainModulePath(intent, "index")
        val bundleUrl = RNDebugLaunchArgs.resolveBundleUrl(intent)
        // A non-blank URL selects a downloaded bundle cached under the module name; a null or
        // blank value such as "" selects Metro.
        val bundleSource = if (!bundleUrl.isNullOrBlank()) {
            RNBundleSource.DownloadedFileFromUrl(
                bundleUrl = bundleUrl,
                cacheKey = moduleName,
                fallbackMainModulePath = fallbackMainModulePath,
            )
        } else {
            RNBundleSource.Metro()
        }
        return RNHostSpec(
            moduleName = moduleName,
            source = bundleSource,
        )
    }

    companion object {
        /**
         * Passed to resolveModuleName as its default value.
         */
        private const val DEFAULT_MODULE_NAME = "DDRNTournament"
    }
}
