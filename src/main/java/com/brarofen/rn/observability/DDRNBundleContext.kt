package com.brarofen.rn.observability

/**
 * Bundle 解析上下文。
 */
data class DDRNBundleContext(
    val moduleName: String,
    val routeId: String,
    /** JS bundle URL */
    val bundleURL: String,
    /** bundle 名称，如 xxx.bundle */
    val bundleName: String,
    /** metro / asset / scanned_download / offline_not_found */
    val resolveSource: String
)
