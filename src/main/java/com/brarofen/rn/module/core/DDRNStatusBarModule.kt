/*
 * Gives JS the system status bar height as constants, both in raw pixels and divided by display
 * density. The height is read from the platform dimension resource named status_bar_height.
 */
package com.brarofen.rn.module.core

import android.content.Context

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

class DDRNStatusBarModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String = "DDRNStatusBar"

    override fun getConstants(): MutableMap<String, Any> {
        // 提供给 JS 的常量：
        // 1) statusBarHeightPx: 原生像素值
        // 2) statusBarHeight: dp 值（给 RN 样式直接使用）
        val statusBarHeightPx = getStatusBarHeight(reactApplicationContext)
        val density = reactApplicationContext.resources.displayMetrics.density
        return mutableMapOf(
            "statusBarHeightPx" to statusBarHeightPx,
            "statusBarHeight" to (statusBarHeightPx / density).toDouble()
        )
    }

    /**
     * 查询 Android 系统状态栏高度（单位 px）。
     */
    fun getStatusBarHeight(context: Context): Int {
        val resources = context.resources
        // Looks up the resource id from the android package at runtime, then reads that dimension
        // as whole pixels.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(resourceId)
    }
}
