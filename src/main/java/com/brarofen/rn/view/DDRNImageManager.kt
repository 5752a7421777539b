/*
 * Backs the <DDRNImage> React Native component with an AppCompatImageView, loading the source URL
 * through GlideTools and mapping resizeMode to a scale type. The two props share state through the
 * view's tag: setSource stores the URL there, and setResizeMode reads it back to reload with a
 * fit-XY load when the mode is stretch. If resizeMode arrives before source, the tag is still
 * empty, so only the scale type changes and the later setSource load uses the center-crop call.
 */
package com.brarofen.rn.view

import com.brarofen.android.uitl.bitmap.GlideTools

/**
 * React Native 侧图片视图管理器（SimpleViewManager）。
 *
 * React 调用方式：
 * `<DDRNImage source="https://..." resizeMode="contain" />`
 *
 * 该管理器负责把 JS 侧属性（source/resizeMode）设置到原生 ImageView 上。
 */
class DDRNImageManager : com.facebook.react.uimanager.SimpleViewManager<androidx.appcompat.widget.AppCompatImageView>() {

    /**
     * JS 侧的 <DDRNImage /> 按此名称查找对应的原生 ViewManager。
     */
    override fun getName(): String = REACT_CLASS

    override fun createViewInstance(
        reactContext: com.facebook.react.uimanager.ThemedReactContext
    ): androidx.appcompat.widget.AppCompatImageView = androidx.appcompat.widget.AppCompatImageView(reactContext)

    @com.facebook.react.uimanager.annotations.ReactProp(name = PROP_SOURCE)
    fun setSource(
        view: androidx.appcompat.widget.AppCompatImageView,
        source: String?
    ) {
        // An empty or null source clears both the tag and the image, so a later stretch will not
        // reload an earlier URL.
        if (source.isNullOrEmpty()) {
            view.tag = null
            view.setImageDrawable(null)
            return
        }
        // 先把 url 记录下来，后续 resizeMode 切换时可以重新拉取以应用裁剪策略
        view.tag = source
        GlideTools.loadImageCenterCrop(view.context, source, view, 0, 0)
    }

    /**
     * 处理 RN 属性 resizeMode，映射到 Android 的 scaleType，并在必要时拉伸（stretch）。
     */
    @com.facebook.react.uimanager.annotations.ReactProp(name = PROP_RESIZE_MODE)
    fun setResizeMode(
        view: androidx.appcompat.widget.AppCompatImageView,
        resizeMode: String?
    ) {
        view.scaleType = when (resizeMode) {
            RESIZE_CONTAIN -> android.widget.ImageView.ScaleType.FIT_CENTER
            RESIZE_CENTER -> android.widget.ImageView.ScaleType.CENTER
            RESIZE_STRETCH -> android.widget.ImageView.ScaleType.FIT_XY
            else -> android.widget.ImageView.ScaleType.CENTER_CROP
        }
        // propagate to underlying Android view scaleType and reload if needed
        if (resizeMode == RESIZE_STRETCH) {
            (view.tag as? String)?.takeIf { it.isNotEmpty() }?.let { url ->
                GlideTools.loadImageFitXy(view.context, url, view)
            }
        }
    }

    companion object {
        /**
         * JS 侧对应的 View 名称（原生端必须与之匹配）。
         */
        const val REACT_CLASS = "DDRNImage"

        private const val PROP_SOURCE = "source"
        private const val PROP_RESIZE_MODE = "resizeMode"

        private const val RESIZE_CONTAIN = "contain"
        private const val RESIZE_CENTER = "center"
        private const val RESIZE_STRETCH = "stretch"
    }
}
