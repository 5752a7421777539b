/*
 * Renders a React Native view into an ARGB_8888 bitmap by drawing it onto a canvas. It looks the
 * view up by react tag through UIManagerModule and falls back to the supplied root-view provider
 * when the tag is not positive or cannot be resolved. It returns null when neither view exists or
 * the chosen view has not been laid out.
 */
package com.brarofen.rn.module.feature.share

import android.graphics.Bitmap
import android.graphics.Canvas
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.UIManagerModule

/**
 * RN 分享截图能力，不依赖宿主代码。
 */
class ShareCaptureHelper(
    private val reactContext: ReactApplicationContext,
    private val getCurrentRootView: () -> android.view.View?
) {

    fun captureBitmap(reactTag: Int): Bitmap? {
        // The fallback also applies when resolveTargetView returns null, for example for tag 0 or
        // when UIManagerModule is unavailable.
        val targetView = resolveTargetView(reactTag) ?: getCurrentRootView() ?: return null
        return captureViewBitmap(targetView)
    }

    private fun resolveTargetView(reactTag: Int): android.view.View? {
        if (reactTag <= 0) {
            return null
        }
        val uiManagerModule = reactContext.getNativeModule(UIManagerModule::class.java) ?: return null
        return uiManagerModule.resolveView(reactTag)
    }

    private fun captureViewBitmap(view: android.view.View): Bitmap? {
        // A view that has not been measured has zero size, and createBitmap would reject that, so
        // null is returned instead.
        if (view.width <= 0 || view.height <= 0) {
            return null
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }
}
