/*
 * Decides whether a URL addresses the RN container and, if it does, opens RNContainerActivity with
 * the request that RNLaunchHost.parseRoutingUri builds from it. openRnContainer checks
 * isRnContainerUri before parsing, writes the request into an Intent, adds NEW_TASK, applies the
 * optional action and starts the activity. Failures are reported as false instead of being thrown.
 */
package com.brarofen.rn.launch

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.facebook.react.bridge.ReadableMap
import com.brarofen.rn.activity.RNContainerActivity
import com.brarofen.rn.launch.host.RNLaunchHost
import com.brarofen.rn.module.core.ReactReadableMapExt.toBundle
import java.util.Locale

/**
 * 原生宿主侧 RN 动态路由入口。
 *
 * 识别的地址：
 * - `tuxiaochan://rn/open` 或 `tuxiaochan://rn`
 * - `myapp://rn/...`
 *
 * host 固定为 `rn`，具体路由由 [RNLaunchHost.parseRoutingUri] 解析。
 */
object RNRouting {

    private const val TAG = "RNRouting"

    fun isRnContainerUri(uri: Uri?): Boolean {
        if (uri == null) return false

        return when (uri.scheme?.lowercase(Locale.ROOT)) {
            "myapp" -> uri.host.equals("rn", ignoreCase = true)
            "tuxiaochan" -> uri.host.equals("rn", ignoreCase = true) && (uri.path == "/open" || uri.path.isNullOrEmpty())
            else -> false
        }
    }

    fun isRnContainerUrl(url: String): Boolean {
        // Any exception from parsing the trimmed URL yields false.
        return runCatching { isRnContainerUri(Uri.parse(url.trim())) }.getOrDefault(false)
    }

    /**
     * 通过 RN 容器打开（内部会走 model + bundleMode 映射到 Activity）。
     */
    @JvmStatic
    fun openRnContainer(
        context: Context,
        url: String,
        contextParams: ReadableMap? = null,
        options: ReadableMap? = null,
    ): Boolean {
        val normalizedUrl = url.trim()
        if (normalizedUrl.isEmpty()) return false

        return try {
            val uri = Uri.parse(normalizedUrl)
            if (!isRnContainerUri(uri)) return false

            // contextParams are converted to a Bundle for the parser to merge into the route
            // params; a null result is logged, and the early return exits openRnContainer itself.
            val launchRequest = RNLaunchHost.parseRoutingUri(
                uri = uri,
                mergeRouteParams = contextParams?.toBundle(),
            ) ?: run {
                Log.e(TAG, "parse routing failed url=$normalizedUrl")
                return false
            }

            val intent = Intent(context, RNContainerActivity::class.java)
            RNLaunchHost.writeIntent(intent, launchRequest)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            applyOpenAction(intent, options)
            context.startActivity(intent)
            true
        } catch (t: Throwable) {
            Log.e(TAG, "openRnContainer failed url=$normalizedUrl", t)
            false
        }
    }

    private fun applyOpenAction(intent: Intent, options: ReadableMap?) {
        if (options == null || !options.hasKey("action")) return
        // The action is lowercased, so "Present" matches; a missing key, a null value or any other
        // action leaves the intent unchanged.
        val action = options.getString("action")?.lowercase(Locale.ROOT) ?: return
        when (action) {
            "present", "open" -> intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }
}
