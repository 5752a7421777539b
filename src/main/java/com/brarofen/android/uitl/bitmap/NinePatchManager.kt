/*
 * Builds nine-patch backgrounds for a View from a URL or drawable resource, which Glide decodes as
 * an ARGB_8888 bitmap, with stretch regions given as percentages (FloatArray) or pixels
 * (IntArray). Every public overload funnels into loadInternal, which first checks an LRU of up to
 * 30 finished drawables keyed by source, regions, padding and density, and otherwise lets Glide
 * load the bitmap and hands it to NinePatchUtil. The instance registers itself on the owner's
 * lifecycle at construction and, on destroy, empties the cache and unregisters, so one manager
 * serves one lifecycle.
 */
package com.brarofen.android.uitl.bitmap

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.util.LruCache
import android.view.View

import androidx.annotation.DrawableRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.brarofen.android.uitl.glide.GlideApp

import java.util.Arrays

/**
 * 描述：基于 Glide 的九宫格加载器
 * 特性：
 * 1. 自动绑定生命周期，销毁时自动清理内存 (基于 DefaultLifecycleObserver，适配 AndroidX)
 * 2. 强引用缓存 + LRU 策略，生命周期结束后清理，避免内存泄漏
 */
class NinePatchManager(lifecycleOwner: LifecycleOwner) : DefaultLifecycleObserver {

    /**
     * 本地强引用缓存
     */
    private val localCache = LruCache<String, NinePatchDrawable>(30)

    init {
        // Observing from construction ties the cache's lifetime to the owner, so callers need no
        // separate release call.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Only the cache's references are dropped; Views that already use a cached drawable keep
        // it as their background.
        localCache.evictAll()
        owner.lifecycle.removeObserver(this)
    }

    /**
     * 加载九宫格图片 (百分比模式)
     */
    fun loadNinePatch(
        view: View,
        url: String,
        xPercents: FloatArray,
        yPercents: FloatArray,
        paddingDp: Rect? = null,
        targetDensity: Int? = null
    ) {
        // The four full overloads only forward; the array type passed here later picks percent or
        // pixel slicing in onResourceReady.
        loadInternal(view, url, xPercents, yPercents, paddingDp, targetDensity)
    }

    /**
     * 加载本地资源九宫格 (百分比模式)
     */
    fun loadNinePatch(
        view: View,
        @DrawableRes resId: Int,
        xPercents: FloatArray,
        yPercents: FloatArray,
        paddingDp: Rect? = null,
        targetDensity: Int? = null
    ) {
        loadInternal(view, resId, xPercents, yPercents, paddingDp, targetDensity)
    }

    /**
     * 加载网络图片九宫格 (像素模式)
     */
    fun loadNinePatch(
        view: View,
        url: String,
        xRegions: IntArray,
        yRegions: IntArray,
        paddingDp: Rect? = null,
        targetDensity: Int? = null
    ) {
        loadInternal(view, url, xRegions, yRegions, paddingDp, targetDensity)
    }

    /**
     * 加载本地资源九宫格 (像素模式)
     */
    fun loadNinePatch(
        view: View,
        @DrawableRes resId: Int,
        xRegions: IntArray,
        yRegions: IntArray,
        paddingDp: Rect? = null,
        targetDensity: Int? = null
    ) {
        loadInternal(view, resId, xRegions, yRegions, paddingDp, targetDensity)
    }

    /**
     * 统一加载逻辑
     * @param source 图片源 (String url 或 Int resId)
     * @param xData 宽度切割数据 (FloatArray 百分比 或 IntArray 像素)
     * @param yData 高度切割数据 (FloatArray 百分比 或 IntArray 像素)
     */
    private fun loadInternal(
        view: View,
        source: Any,
        xData: Any,
        yData: Any,
        paddingDp: Rect?,
        targetDensity: Int?
    ) {
        // Glide's DiskCacheStrategy.ALL keeps the source and decoded bitmap on disk, while this
        // key caches the finished drawable in memory.
        val key = generateKey(source, xData, yData, paddingDp, targetDensity)

        // 1. 命中内存
        localCache.get(key)?.let {
            // A hit is applied synchronously, and Views with the same key share one
            // NinePatchDrawable instance.
            view.background = it
            return
        }

        // 2. Glide 加载
        GlideApp.with(view)
            .asBitmap()
            .format(DecodeFormat.PREFER_ARGB_8888)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .load(source)
            .into(object : CustomTarget<Bitmap>() {

                // Glide delivers the bitmap to this target on the main thread, so setting the
                // background here is allowed.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    var drawable: NinePatchDrawable? = null

                    // 根据源数据类型（百分比或像素）进行分发
                    if (xData is FloatArray && yData is FloatArray) {
                        // The source's own type does not matter here; only the region arrays
                        // decide which NinePatchUtil builder slices the bitmap.
                        drawable = NinePatchUtil.createNinePatchByPercent(
                            view.context.applicationContext.resources, resource,
                            xData, yData, paddingDp, targetDensity
                        )
                    } else if (xData is IntArray && yData is IntArray) {
                        drawable = NinePatchUtil.createNinePatchByPixel(
                            view.context.applicationContext.resources, resource,
                            xData, yData, paddingDp, targetDensity
                        )
                    }

                    // A null result from NinePatchUtil leaves both the cache and the background
                    // unchanged.
                    drawable?.let {
                        localCache.put(key, it)
                        view.background = it
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // Glide calls this when the request is cleared; no placeholder is configured
                    // on this request, so the background is removed.
                    view.background = placeholder
                }
            })
    }

    /**
     * Arrays.toString prints array contents rather than identity, so two calls with equal arrays
     * share a key.
     */
    private fun generateKey(
        source: Any,
        xData: Any,
        yData: Any,
        paddingDp: Rect?,
        targetDensity: Int?
    ): String {
        // The res_ prefix keeps a resource id from matching a URL string made of the same digits,
        // and the type flag separates percent keys from pixel keys.
        val sourceStr = if (source is Int) "res_$source" else source.toString()
        val typeFlag = if (xData is FloatArray) "PCT_" else "PX_"

        val xStr = when (xData) {
            is FloatArray -> Arrays.toString(xData)
            is IntArray -> Arrays.toString(xData)
            else -> ""
        }

        val yStr = when (yData) {
            is FloatArray -> Arrays.toString(yData)
            is IntArray -> Arrays.toString(yData)
            else -> ""
        }

        // Example: resId 42 with xPercents [0.3, 0.7], yPercents [0.5, 0.5] and no padding or
        // density gives "PCT_res_42_X[0.3, 0.7]_Y[0.5, 0.5]_Pnull_Ddefault".
        return "$typeFlag${sourceStr}_X${xStr}_Y${yStr}_P${paddingDp}_D${targetDensity ?: "default"}"
    }

    // =========================================================================
    // 语法糖 (Default Parameter 的 Java 兼容写法)
    // =========================================================================

    // Percent Source Resource
    fun loadNinePatch(view: View, @DrawableRes resId: Int, xPercents: FloatArray, yPercents: FloatArray) {
        // These shorter overloads let Java callers omit padding and density, because Kotlin
        // default parameters are not visible to Java without @JvmOverloads.
        loadNinePatch(view, resId, xPercents, yPercents, null, null)
    }

    fun loadNinePatch(view: View, @DrawableRes resId: Int, xPercents: FloatArray, yPercents: FloatArray, pad: Rect?) {
        loadNinePatch(view, resId, xPercents, yPercents, pad, null)
    }

    // Pixel Source Resource
    fun loadNinePatch(view: View, @DrawableRes resId: Int, xRegions: IntArray, yRegions: IntArray) {
        loadNinePatch(view, resId, xRegions, yRegions, null, null)
    }

    fun loadNinePatch(view: View, @DrawableRes resId: Int, xRegions: IntArray, yRegions: IntArray, pad: Rect?) {
        loadNinePatch(view, resId, xRegions, yRegions, pad, null)
    }

    // Percent Source URL
    fun loadNinePatch(view: View, url: String, xPercents: FloatArray, yPercents: FloatArray) {
        loadNinePatch(view, url, xPercents, yPercents, null, null)
    }

    fun loadNinePatch(view: View, url: String, xPercents: FloatArray, yPercents: FloatArray, pad: Rect?) {
        loadNinePatch(view, url, xPercents, yPercents, pad, null)
    }

    // Pixel Source URL
    fun loadNinePatch(view: View, url: String, xRegions: IntArray, yRegions: IntArray) {
        loadNinePatch(view, url, xRegions, yRegions, null, null)
    }

    fun loadNinePatch(view: View, url: String, xRegions: IntArray, yRegions: IntArray, pad: Rect?) {
        loadNinePatch(view, url, xRegions, yRegions, pad, null)
    }
}
