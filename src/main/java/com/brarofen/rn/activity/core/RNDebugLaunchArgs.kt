/*
 * Reads a bundle URL and module name from an Intent, preferring string extras over the data URI's
 * query parameters. It also derives a fallback Metro main module from that URL's last path
 * segment.
 */
package com.brarofen.rn.activity.core

import android.content.Intent
import android.net.Uri

/**
 * 扫码/调试参数解析（纯逻辑，可测试）。
 */
object RNDebugLaunchArgs {
    const val EXTRA_BUNDLE_URL = "rn_bundle_url"
    const val EXTRA_MODULE_NAME = "rn_module_name"

    fun resolveBundleUrl(intent: Intent?): String? {
        return intent?.getStringExtra(EXTRA_BUNDLE_URL)
            ?: intent?.data?.getQueryParameter("url")
    }

    fun resolveModuleName(intent: Intent?, defaultModuleName: String): String {
        return intent?.getStringExtra(EXTRA_MODULE_NAME)
            ?: intent?.data?.getQueryParameter("module")
            ?: defaultModuleName
    }

    fun resolveFallbackMainModulePath(intent: Intent?, defaultMainModulePath: String = "index"): String {
        val bundleUrl = resolveBundleUrl(intent) ?: return defaultMainModulePath
        return try {
            // Everything from ".bundle" onward is dropped, so ".../index.android.bundle?dev=true"
            // yields "index.android". A URL with no path segment yields blank, and the default is
            // used.
            val last = Uri.parse(bundleUrl).lastPathSegment.orEmpty().substringBefore(".bundle")
            last.ifBlank { defaultMainModulePath }
        } catch (_: Throwable) {
            defaultMainModulePath
        }
    }
}
