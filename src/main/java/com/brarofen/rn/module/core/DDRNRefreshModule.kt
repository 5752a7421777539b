/*
 * Lets JS finish the refresh or load-more state of a native refresh view, identified by its react
 * tag. Both methods go through withHost, which looks up the view for the tag and calls the host
 * method only when the view is a DDRNSmartRefreshHost. getConstants exposes the native component
 * name and a descriptive layout string.
 */
package com.brarofen.rn.module.core

import android.util.Log

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.uimanager.UIManagerModule
import com.brarofen.rn.view.refresh.DDRNSmartRefreshHost

/**
 * 原生刷新视图的 JS 侧入口，模块名为 {@link #MODULE_NAME}。
 */
class DDRNRefreshModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    companion object {
        const val MODULE_NAME = "DDRNRefresh"
        private const val TAG = "DDRNRefresh"
    }

    override fun getName(): String = MODULE_NAME

    override fun getConstants(): MutableMap<String, Any> = mutableMapOf(
        "nativeComponentName" to "DDRNSmartRefreshLayout",
        // 仅返回描述布局结构的稳定字符串。
        "layoutStructure" to "RnClassicsHeader + contentSlot + RnClassicsFooter"
    )

    @ReactMethod
    fun finishRefresh(reactTag: Int) {
        // Passes true to the host's finish call. finishLoadMore does the same with
        // finishLoadMoreFromJs.
        withHost(reactTag) { it.finishRefreshFromJs(true) }
    }

    @ReactMethod
    fun finishLoadMore(reactTag: Int) {
        withHost(reactTag) { it.finishLoadMoreFromJs(true) }
    }

    /**
     * Does nothing when there is no active React instance. Otherwise it moves to the UI thread and
     * queues a UI block on UIManagerModule, so resolveView runs with the UI manager's view
     * operations. A tag whose view is not a host, a missing UIManagerModule, or a thrown error is
     * only logged or ignored, and JS gets no feedback.
     */
    private inline fun withHost(reactTag: Int, crossinline block: (DDRNSmartRefreshHost) -> Unit) {
        val ctx = reactApplicationContext
        if (!ctx.hasActiveReactInstance()) {
            Log.w(TAG, "ignored: no active react instance")
            return
        }
        UiThreadUtil.runOnUiThread {
            try {
                val uiManager = ctx.getNativeModule(UIManagerModule::class.java) ?: return@runOnUiThread
                uiManager.addUIBlock { manager ->
                    val view = manager.resolveView(reactTag)
                    if (view is DDRNSmartRefreshHost) {
                        block(view)
                    } else {
                        Log.w(TAG, "tag=$reactTag is not DDRNSmartRefreshHost: $view")
                    }
                }
            } catch (t: Throwable) {
                Log.w(TAG, "withHost failed tag=$reactTag", t)
            }
        }
    }
}
