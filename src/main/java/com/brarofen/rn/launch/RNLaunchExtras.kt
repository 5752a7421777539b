/*
 * Holds the string constants for RN launches: Intent extra keys, the three bundle-mode names, user
 * extra keys, a query parameter name for JSON params, and two sets of deep link scheme and host
 * parts, one of which also has a path.
 */
package com.brarofen.rn.launch

object RNLaunchExtras {
    const val EXTRA_MODULE_NAME = "rn_module_name"
    const val EXTRA_BUNDLE_MODE = "rn_bundle_mode"
    const val EXTRA_BUNDLE_URL = "rn_bundle_url"
    const val EXTRA_BUNDLE_ASSET = "rn_bundle_asset"
    const val EXTRA_ROUTE_SCREEN = "rn_route_screen"
    const val EXTRA_ROUTE_PARAMS = "rn_route_params"
    const val EXTRA_LAUNCH_EXTRAS = "rn_launch_extras"

    const val BUNDLE_MODE_METRO = "metro"
    const val BUNDLE_MODE_DOWNLOAD = "download"
    const val BUNDLE_MODE_ASSET = "asset"

    const val EXTRA_UID = "uid"
    const val EXTRA_TEL = "tel"

    const val QUERY_PARAMS_JSON = "params"

    const val DEEP_LINK_SCHEME = "tuxiaochan"
    const val DEEP_LINK_HOST = "rn"
    const val DEEP_LINK_PATH = "/open"

    const val SCHEME_MYAPP = "myapp"
    const val HOST_RN = "rn"
}
