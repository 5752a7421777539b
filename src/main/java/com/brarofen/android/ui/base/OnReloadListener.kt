/*
 * onReload has an empty default body, so implementers override it only where reloading applies.
 */
package com.brarofen.android.ui.base

/**
 * 状态视图（如错误页）请求重新加载时回调
 */
interface OnReloadListener {
    fun onReload() {}
}
