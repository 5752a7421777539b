package com.brarofen.rn.observability

import android.content.Context
import android.net.Uri
import com.brarofen.rn.activity.core.RNBundleSource
import com.brarofen.rn.activity.core.RNHostSpec

/**
 * 根据 [RNHostSpec] 解析 JS bundle URL。
 */
object DDRNBundleResolve {

    data class Result(
        val url: String?,
        val source: String,
        val bundleName: String,
    )

    fun resolve(context: Context?, hostSpec: RNHostSpec): Result {
        /**
         * The when is an exhaustive expression, so a new RNBundleSource subtype will not compile
         * until it gets a branch here.
         */
        return when (val source = hostSpec.source) {
            is RNBundleSource.Metro -> {
                val metro = source
                Result(
                    url = "metro://${metro.mainModulePath}",
                    source = "metro",
                    bundleName = "${metro.mainModulePath}.bundle",
                )
            }
            is RNBundleSource.DownloadedFileFromUrl -> {
                val url = source.bundleUrl
                Result(
                    url = url,
                    source = "scanned_download",
                    bundleName = bundleNameFromUrl(url),
                )
            }
            is RNBundleSource.Asset -> {
                val asset = source
                val assetUrl = "asset://${asset.bundleAssetName}"
                // With a null context the asset is assumed present. With a context, a missing
                // asset gives a null url and the source "offline_not_found".
                val exists = context?.let { assetExists(it, asset.bundleAssetName) } ?: true
                val resolved = if (exists) assetUrl else null
                Result(
                    url = resolved,
                    source = if (exists) "asset" else "offline_not_found",
                    bundleName = asset.bundleAssetName,
                )
            }
        }
    }

    /** 仅取 URL，不检查 assets（传 null context）。 */
    fun bundleUrl(hostSpec: RNHostSpec): String? = resolve(null, hostSpec).url

    private fun assetExists(context: Context, assetName: String): Boolean {
        return try {
            // Opening and closing a stream is the existence check, and any exception counts as
            // absent.
            context.assets.open(assetName).use { true }
        } catch (_: Throwable) {
            false
        }
    }

    private fun bundleNameFromUrl(url: String): String {
        val last = runCatching {
            android.net.Uri.parse(url).lastPathSegment
        }.getOrNull()
        return last?.takeIf { it.isNotBlank() } ?: "unknown.bundle"
    }
}
