/*
 * Serializes an RNLaunchRequest into the rn_ extra keys the reader consumes. One inline writer
 * takes a put callback, so Intent extras and a plain Bundle share the same key layout. Only String
 * and Bundle values are emitted, and each callback dispatches them to typed put calls.
 */
package com.brarofen.rn.launch.host

import android.content.Intent
import android.os.Bundle

/**
 * 将 [RNLaunchRequest] 写入 [Intent] / Bundle extras。
 */
object RNLaunchIntentWriter {

    fun write(intent: Intent, request: RNLaunchRequest) {
        writeTo(request) { key, value ->
            when (value) {
                is String -> intent.putExtra(key, value)
                is Bundle -> intent.putExtra(key, value)
            }
        }
        // addFlags ORs into flags already on the Intent; a value of zero is skipped.
        if (request.activityFlags != 0) {
            intent.addFlags(request.activityFlags)
        }
    }

    fun writeTo(bundle: Bundle, request: RNLaunchRequest) {
        writeTo(request) { key, value ->
            when (value) {
                is String -> bundle.putString(key, value)
                is Bundle -> bundle.putBundle(key, value)
            }
        }
    }

    private inline fun writeTo(request: RNLaunchRequest, put: (String, Any) -> Unit) {
        put("rn_module_name", request.moduleName)
        writeBundleMode(request.bundleMode, put)
        writeRoute(request.route, put)
        request.extras?.let { put("rn_launch_extras", it) }
    }

    /**
     * Only the mode name and the asset name or URL are stored. The Metro main path and the
     * Download cache key are not written, so on reading back, main comes from the query or "index"
     * and the cache key from the module name.
     */
    private inline fun writeBundleMode(mode: RNBundleMode, put: (String, Any) -> Unit) {
        when (mode) {
            is RNBundleMode.Asset -> {
                put("rn_bundle_mode", "asset")
                put("rn_bundle_asset", mode.bundleAssetName)
            }
            is RNBundleMode.Metro -> put("rn_bundle_mode", "metro")
            is RNBundleMode.Download -> {
                put("rn_bundle_mode", "download")
                put("rn_bundle_url", mode.url)
            }
        }
    }

    private inline fun writeRoute(route: RNRoute?, put: (String, Any) -> Unit) {
        route?.let {
            // An empty screen is still written; the reader treats it as blank and substitutes the
            // registry default.
            put("rn_route_screen", it.screen)
            it.params?.let { params -> put("rn_route_params", params) }
        }
    }
}
