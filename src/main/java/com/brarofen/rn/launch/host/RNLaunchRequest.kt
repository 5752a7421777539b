package com.brarofen.rn.launch.host

import android.os.Bundle

/**
 * RN 页面启动请求。
 *
 * @property moduleName RN 组件名。
 * @property bundleMode 加载 bundle 的方式，见 [RNBundleMode]。
 * @property route 可选：启动后展示的 RN 路由。
 * @property extras 其它启动参数。
 * @property activityFlags Activity 启动 intent 的标志位。
 */
data class RNLaunchRequest(
    val moduleName: String,
    val bundleMode: RNBundleMode,
    val route: RNRoute? = null,
    val extras: Bundle? = null,
    val activityFlags: Int = 0,
)
