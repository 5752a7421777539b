/*
 * Builds an RNLaunchRequest from an Intent. Each field is read first from the rn_-prefixed extras,
 * then from query parameters of the Intent's data URI, and finally from the RNPages registry for
 * the module's bundle asset and default screen. parse returns null when no module name or no
 * bundle mode can be resolved. parseRoutingUri wraps a bare URI in an empty Intent so it takes the
 * same path, then layers the caller's params onto the route.
 */
package com.brarofen.rn.launch.host

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.brarofen.rn.launch.RNPages

/**
 * 从外部入口（Deep Link / Intent extra）解析出 [RNLaunchRequest]。
 */
object RNLaunchIntentReader {

    /**
     * These are the extra keys the writer emits; readPassthroughExtras skips them plus "route" so
     * launch metadata is not forwarded again as ordinary extras.
     */
    private val reservedKeys = setOf(
        "rn_module_name",
        "rn_bundle_mode",
        "rn_bundle_asset",
        "rn_bundle_url",
        "rn_route_screen",
        "rn_route_params",
        "rn_launch_extras"
    )

    /** Deep Link 框架保留 query，其余非保留 query 视为 RN params 补充 */
    private val deepLinkReservedQueryKeys = setOf(
        "module",
        "bundle",
        "mode",
        "url",
        "screen",
        "main",
        "params"
    )

    /**
     * The module name is resolved first because bundle mode uses it as the download cache key and
     * the registry lookup key. A missing route or missing extras never makes the result null.
     */
    fun parse(intent: Intent?): RNLaunchRequest? {
        if (intent == null) return null
        val moduleName = readModuleName(intent) ?: return null
        val bundleMode = readBundleMode(intent, moduleName) ?: return null
        return RNLaunchRequest(
            moduleName = moduleName,
            bundleMode = bundleMode,
            route = readRoute(intent),
            extras = intent.getBundleExtra("rn_launch_extras")
        )
    }

    /**
     * 从纯路由 URI 解析 [RNLaunchRequest]，[mergeRouteParams] 非 null 时合并到 route params。
     *
     * 不带入参的纯本地调用：`parseRoutingUri(uri)`。
     *
     * @param uri 路由 URI，作为 Intent data 解析。
     * @param mergeRouteParams 需合并的入参；为 null 时原样返回解析结果。
     */
    fun parseRoutingUri(
        uri: Uri,
        mergeRouteParams: Bundle? = null
    ): RNLaunchRequest? {
        // A synthesized Intent carries no extras, so only the URI query can supply values here.
        val synthesized = Intent().apply { data = uri }
        val base = parse(synthesized) ?: return null
        return mergeRoutingContext(base, mergeRouteParams)
    }

    /** 读取除 [reservedKeys] 与 route 键以外的透传 extras。 */
    fun readPassthroughExtras(intent: Intent?): Bundle? {
        val bundle = intent?.extras ?: return null
        val skip = reservedKeys + "route"
        return RNLaunchBundleUtil.fromIntentExtras(bundle, skip)
    }

    private fun readModuleName(intent: Intent): String? {
        // An extra wins over the query, and the "module" query key is checked before "moduleName".
        return intent.getStringExtra("rn_module_name")
            ?: intent.data?.getQueryParameter("module")
            ?: intent.data?.getQueryParameter("moduleName")
            ?: intent.getStringExtra("rn_module_name")
    }

    private fun readBundleMode(intent: Intent, moduleName: String): RNBundleMode? {
        val modeStr = intent.getStringExtra("rn_bundle_mode")
            ?: intent.data?.getQueryParameter("mode")
        val assetName = intent.getStringExtra("rn_bundle_asset")
            ?: intent.data?.getQueryParameter("bundle")
        val bundleUrl = intent.getStringExtra("rn_bundle_url")
            ?: intent.getStringExtra("rn_bundle_url")
            ?: intent.data?.getQueryParameter("url")

        return when {
            modeStr == "metro" -> {
                // The main module path comes only from the query and defaults to "index".
                val main = intent.data?.getQueryParameter("main") ?: "index"
                RNBundleMode.Metro(main)
            }
            modeStr == "download" || !bundleUrl.isNullOrBlank() -> {
                // With mode=download but no URL from any source, this let yields null, so parse
                // returns null.
                bundleUrl?.let { url ->
                    RNBundleMode.Download(
                        url = url,
                        cacheKey = moduleName,
                        fallbackMainModulePath = readMetroFallbackFromBundleUrl(intent)
                    )
                }
            }
            !assetName.isNullOrBlank() -> RNBundleMode.Asset(assetName)
            else -> {
                val assetFromRegistry = RNPages.findPageByModuleName(moduleName)?.bundleAssetName
                assetFromRegistry?.let { RNBundleMode.Asset(it) }
            }
        }
    }

    private fun readRoute(intent: Intent): RNRoute? {
        val data = intent.data
        // The screen is taken from the extra, then the query; a blank value counts as absent and
        // falls back to the registry's default screen.
        val screen = (intent.getStringExtra("rn_route_screen")
            ?: data?.getQueryParameter("screen"))
            ?.takeIf { it.isNotBlank() }
            ?: readModuleName(intent)?.let { moduleName ->
                RNPages.findPageByModuleName(moduleName)?.defaultScreen
            }
        val params = readRouteParams(intent)
        // A route is produced if either a screen or params exist; with only params, the screen is
        // an empty string.
        return if (!screen.isNullOrBlank() || params != null) {
            RNRoute(screen.orEmpty(), params)
        } else null
    }

    private fun readRouteParams(intent: Intent): Bundle? {
        val fromExtra = intent.getBundleExtra("rn_route_params")
        val fromParams = RNLaunchParamsJson.parseParamsQuery(intent.data)
        val fromQuery = readRouteParamsFromDeepLink(intent.data)
        // Later sources override earlier ones. The JSON params query is the base, plain query keys
        // override it, and the rn_route_params extra overrides both. For example,
        // params={"id":1}&id=2 ends with id as the String "2".
        return RNLaunchParamsJson.mergeParams(
            RNLaunchParamsJson.mergeParams(fromParams, fromQuery),
            RNLaunchParamsJson.mergeParams(fromExtra, null)
        )
    }

    /** 在已有上下文混入入参；不覆盖 [RNRoute] 已有 screen；无 route 时以模块默认 screen 合成 RNRoute。 */
    private fun mergeRoutingContext(request: RNLaunchRequest, mergeRouteParams: Bundle?): RNLaunchRequest {
        if (mergeRouteParams == null) return request
        val baseRoute = request.route
        // Caller-supplied params override keys parsed from the URI.
        val merged = RNLaunchParamsJson.mergeParams(baseRoute?.params, mergeRouteParams)
        val nextRoute = when {
            baseRoute != null -> baseRoute.copy(params = merged)
            merged != null -> {
                val screen = RNPages.findPageByModuleName(request.moduleName)?.defaultScreen.orEmpty()
                RNRoute(screen, merged)
            }
            else -> null
        }
        return request.copy(route = nextRoute)
    }

    private fun readRouteParamsFromDeepLink(uri: Uri?): Bundle? {
        if (uri == null) return null
        val bundle = Bundle()
        var found = false
        for (key in uri.queryParameterNames) {
            // Values are copied as Strings only; keys not in the reserved set, including
            // "moduleName", land in route params.
            if (key in deepLinkReservedQueryKeys) continue
            val value = uri.getQueryParameter(key) ?: continue
            bundle.putString(key, value)
            found = true
        }
        // Null rather than an empty Bundle, so readRoute can omit the route entirely.
        return if (found) bundle else null
    }

    private fun readMetroFallbackFromBundleUrl(intent: Intent): String = runCatching {
        val url = intent.getStringExtra("rn_bundle_url")
            ?: intent.data?.getQueryParameter("url")
            ?: return@runCatching "index"
        val path = Uri.parse(url).lastPathSegment.orEmpty()
        path.substringBefore(".bundle").ifBlank { "index" }
    }.getOrDefault("index")
}
