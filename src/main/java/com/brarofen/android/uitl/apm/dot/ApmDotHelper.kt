/*
 * Writes user path events to the log at info level under one tag, for example "[room] enter".
 */
package com.brarofen.android.uitl.apm.dot

import android.util.Log

/**
 * 用户路径打点：按模块（ApmDotKey）记录用户操作与异常路径，写入日志供排查
 */
object ApmDotHelper {
    private const val TAG = "ApmDot"

    @JvmStatic
    fun dotUserPath(module: String?, path: String?) {
        // Empty paths write nothing, and a null module shows as [].
        if (path.isNullOrEmpty()) return
        Log.i(TAG, "[${module ?: ""}] $path")
    }
}
