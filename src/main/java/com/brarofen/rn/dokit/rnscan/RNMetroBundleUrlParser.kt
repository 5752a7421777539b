/*
 * Turns the text of a scanned QR code into the Metro host, bundle name, module name and URL needed
 * to open a React Native bundle for debugging. Raw text is normalized first: control characters
 * are dropped, and any embedded link is cut out and stripped of trailing punctuation. parse then
 * reads host and path from the normalized URL. It accepts the URL only when the last path segment
 * is a non-blank .bundle file name.
 */
package com.brarofen.rn.dokit.rnscan

import android.net.Uri

import com.brarofen.rn.observability.DDRNBundleNaming

import java.util.Locale

internal object RNMetroBundleUrlParser {
    /**
     * bundleUrl holds the normalized string rather than the raw scanned text.
     */
    data class ParseResult(
        val metroHost: String,
        val bundlePathName: String,
        val moduleName: String,
        val bundleUrl: String
    )

    /**
     * 去除控制字符并提取其中的链接；`ddrnhttp://` / `ddrnhttps://` 转为 `http://` / `https://`。
     */
    fun normalizeScannedBundleUrlString(raw: String): String {
        val cleaned = raw.filterNot { ch -> ch.isISOControl() }.trim()
        if (cleaned.isEmpty()) return ""
        val httpPart = extractHttpUrlIfNeeded(cleaned)
        val lower = httpPart.lowercase(Locale.US)
        return when {
            lower.startsWith("ddrnhttp://") || lower.startsWith("ddrnhttps://") -> {
                val schemeEnd = httpPart.indexOf("://")
                if (schemeEnd < 0 || schemeEnd + 3 > httpPart.length) httpPart
                else {
                    val rest = httpPart.substring(schemeEnd + 3)
                    if (lower.startsWith("ddrnhttps://")) "https://$rest" else "http://$rest"
                }
            }
            else -> httpPart
        }
    }

    fun parse(raw: String): ParseResult? {
        val trimmed = normalizeScannedBundleUrlString(raw)
        if (trimmed.isEmpty()) return null

        // A Uri.parse failure becomes null instead of an exception, and a missing or blank host
        // also rejects the scan.
        val uri = runCatching { Uri.parse(trimmed) }.getOrNull() ?: return null
        val host = uri.host ?: return null
        if (host.isBlank()) return null

        val path = uri.path ?: return null
        val bundlePathName = bundlePathNameFromPath(path) ?: return null
        val moduleName = moduleNameFromBundlePathName(bundlePathName)

        return ParseResult(
            metroHost = host,
            bundlePathName = bundlePathName,
            moduleName = moduleName,
            bundleUrl = trimmed
        )
    }

    // 按前缀顺序取第一个能找到的位置，而不是最靠前的位置
    private fun extractHttpUrlIfNeeded(raw: String): String {
        val lower = raw.lowercase(Locale.US)
        val idx = listOf("http://", "https://", "ddrnhttp://", "ddrnhttps://")
            .map { lower.indexOf(it) }
            .firstOrNull { it >= 0 }
            ?: return raw
        var tail = raw.substring(idx).trim()
        val stripTrailing = setOf('"', '\'', '）', ')', ']', '}', '>', '。', '，', ',')
        while (tail.isNotEmpty() && tail.last() in stripTrailing) {
            tail = tail.dropLast(1)
        }
        return tail.trim()
    }

    private fun bundlePathNameFromPath(path: String): String? {
        // Only the last path segment counts and the match is case-sensitive: /index.bundle gives
        // index, while /a.bundle/ or /.bundle give null, and a query such as ?platform=android is
        // not part of the path.
        val fileName = path.substringAfterLast('/', "")
        if (!fileName.endsWith(".bundle")) return null
        return fileName.removeSuffix(".bundle").takeIf { it.isNotBlank() }
    }

    private fun moduleNameFromBundlePathName(pathName: String): String =
        DDRNBundleNaming.moduleNameFromBundlePathName(pathName)
}
