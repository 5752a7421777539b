package com.brarofen.rn.launch.host

import android.os.Bundle

/** 打开 RN 页面时的路由参数。 */
data class RNRoute(
    /** JS 内部路由名 */
    val screen: String,
    /** 路由参数 */
    val params: Bundle? = null,
)
