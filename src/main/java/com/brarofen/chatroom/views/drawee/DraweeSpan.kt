/*
 * Draws an image inside text as a span of fixed size. The span returns a single wrapper drawable
 * whose content changes from the placeholder to the loaded image. The first onAttach to a TextView
 * starts a Glide load, as a looping GIF when animation is on or as a bitmap otherwise. The result
 * is installed through setImage, which swaps the wrapped drawable and starts animation with the
 * view as callback. onDetach, onAttach and release stop, restore or drop that drawable and the
 * weak view reference. Builder sets the size, alignment and placeholder before the first layout.
 */
package com.brarofen.chatroom.views.drawee

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import java.lang.ref.WeakReference

/**
 * The constructor is private, so instances come from Builder.build.
 */
class DraweeSpan private constructor(
    val imageUri: String,
    verticalAlignment: Int,
    private val placeHolder: Drawable,
    private val shouldShowAnim: Boolean,
    private val imageType: Int
) : DynamicDrawableSpan(verticalAlignment) {

    /**
     * Text layout always holds this one wrapper; only its wrapped content is replaced.
     */
    private val actualDrawable = WrapperDrawable(placeHolder)
    /**
     * Held weakly so the span does not keep a TextView alive.
     */
    private var attachedView: WeakReference<TextView>? = null
    private var isAttached = false
    /**
     * Stops repeated onAttach calls from starting further loads until release clears it.
     */
    private var isRequestSubmitted = false

    /**
     * The target width and height in pixels, set by Builder and used for every bounds and Glide
     * target size.
     */
    internal val layout = Point()
    private val margin = Rect()

    private var currentDrawable: Drawable? = null

    fun layout() { actualDrawable.setBounds(0, 0, layout.x, layout.y) }

    override fun getDrawable() = actualDrawable

    /**
     * Worked example: drawable height 60 with font top -30 and bottom 10 gives lineHeight 40,
     * actualHalf 30 and lineHalf 10, so ascent is -40 and descent is 20 around the baseline; the
     * returned width is bounds.right.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val bounds = getDrawable().bounds
        fm?.apply {
            val fontMetricsInt = paint.fontMetricsInt
            val lineHeight = fontMetricsInt.bottom - fontMetricsInt.top
            val actualHalf = (bounds.bottom - bounds.top) / 2
            val lineHalf = lineHeight / 4
            val lineBottom = actualHalf - lineHalf
            ascent = -(actualHalf + lineHalf)
            top = ascent
            bottom = lineBottom
            descent = lineBottom
        }
        return bounds.right
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val drawable = getDrawable()
        canvas.save()
        // Centres the image in the line; top 0, bottom 80 and height 60 give an offset of 10.
        val transY = top + (bottom - top - drawable.bounds.bottom) / 2
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

    // 设置图片
    fun setImage(drawable: Drawable) {
        // Setting the same instance again is ignored; a different one first has its animation
        // stopped and its callback cleared.
        if (currentDrawable != drawable) {
            releaseDrawable(currentDrawable)
            currentDrawable = drawable
            drawable.setBounds(0, 0, layout.x, layout.y)
            actualDrawable.wrappedDrawable = drawable

            val tv = attachedView?.get()
            // GIF动画处理
            if (shouldShowAnim && drawable is Animatable) {

                // The view is the animation callback so that each frame redraws it; after detach
                // tv is null.
                drawable.callback = tv
                drawable.start()
                (tv as? DraweeTextView)?.notifyAnimationStarted()
            }
            tv?.invalidate()
        }
    }

    // 重置为占位图
    fun reset() { actualDrawable.wrappedDrawable = placeHolder }

    // 附加到TextView
    fun onAttach(view: TextView) {
        isAttached = true
        attachedView = WeakReference(view)
        // Bounds are only applied when both sizes are positive.
        if (layout.x > 0 && layout.y > 0) actualDrawable.setBounds(0, 0, layout.x, layout.y)

        // 恢复当前Drawable
        if (currentDrawable != null) {
            currentDrawable!!.setBounds(0, 0, layout.x, layout.y)
            actualDrawable.wrappedDrawable = currentDrawable!!
        } else {
            actualDrawable.wrappedDrawable = placeHolder
        }

        // 动画处理
        if (currentDrawable != null && shouldShowAnim && currentDrawable is Animatable) {

            currentDrawable?.callback = view
            val animatable = currentDrawable as Animatable
            if (!animatable.isRunning) animatable.start()
        }

        if (!isRequestSubmitted) submitRequest()
    }

    private fun submitRequest() {
        // Returns without setting the flag when there is no view or no URI, so a later attach can
        // try again.
        val tv = attachedView?.get() ?: return
        if (imageUri.isEmpty()) return
        isRequestSubmitted = true

        val context = tv.context

        if (shouldShowAnim) loadAnimated(context) else loadAsBitmap(context)
    }

    private fun loadAnimated(context: Context) {
        val model = parseLoadSource(imageUri)
        // Resource ids skip the disk cache; other sources cache the original data.
        Glide.with(context).asGif().load(model)
            .diskCacheStrategy(if (model is Int) DiskCacheStrategy.NONE else DiskCacheStrategy.DATA)
            .into(object : CustomTarget<GifDrawable>(layout.x, layout.y) {
                override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable>?) {
                    resource.setBounds(0, 0, layout.x, layout.y)
                    resource.setLoopCount(GifDrawable.LOOP_FOREVER)
                    setImage(resource)
                }
                override fun onLoadCleared(placeholder: Drawable?) {}
                // If the GIF decode fails, the same source is loaded again as a static bitmap.
                override fun onLoadFailed(errorDrawable: Drawable?) { loadAsBitmap(context) }
            })
    }

    private fun loadAsBitmap(context: Context) {
        val model = parseLoadSource(imageUri)
        Glide.with(context).asBitmap().load(model)
            .diskCacheStrategy(if (model is Int) DiskCacheStrategy.NONE else DiskCacheStrategy.DATA)
            .into(object : CustomTarget<Bitmap>(layout.x, layout.y) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val bitmapDrawable = BitmapDrawable(context.resources, resource)
                    bitmapDrawable.setBounds(0, 0, layout.x, layout.y)
                    setImage(bitmapDrawable)
                } 
                override fun onLoadCleared(placeholder: Drawable?) {}
                // A failed bitmap load leaves the placeholder showing.
                override fun onLoadFailed(errorDrawable: Drawable?) {}
            })
    }
    private fun parseLoadSource(uri: String): Any {
        if (uri.startsWith("res:")) {
            val resId = uri.removePrefix("res:").trimStart('/').toIntOrNull()
            if (resId != null && resId > 0) return resId
        }
        if (uri.startsWith("android.resource://")) {
            val resId = uri.substringAfterLast("/").toIntOrNull()
            if (resId != null && resId > 0) return resId
        }
        return uri
    }
    
    // 解除附加
    fun onDetach() {
        // Keeps currentDrawable so that the next onAttach can show it again without reloading.
        if (!isAttached) return
        (currentDrawable as? Animatable)?.stop()
        currentDrawable?.callback = null
        attachedView = null
        isAttached = false
    }

    fun isAnimating(): Boolean {
        return shouldShowAnim && currentDrawable is Animatable && (currentDrawable as Animatable).isRunning
    }

    //释放资源
    fun release() {
        // Clears the flag so that the next onAttach starts a fresh load.
        isRequestSubmitted = false
        isAttached = false
        currentDrawable?.let { releaseDrawable(it) }
        currentDrawable = null
        attachedView = null
    }

    private fun releaseDrawable(drawable: Drawable?) {
        (drawable as? Animatable)?.let { if (it.isRunning) it.stop() }
        drawable?.callback = null
    }

    /**
     * Defaults: 100×100, ALIGN_BOTTOM unless alignBaseline; a null URI becomes empty, so no load
     * is ever started.
     */
    class Builder @JvmOverloads constructor(imageUri: String?, alignBaseline: Boolean = false) {
        private val safeUri = imageUri ?: ""
        private var placeholder: Drawable? = null
        private var width = 100
        private var height = 100
        private val margin = Rect()
        private var showAnim = false
        private var verticalAlignment = if (alignBaseline) ALIGN_BASELINE else ALIGN_BOTTOM

        fun setLayout(w: Int, h: Int) = apply { width = w; height = h }
        /**
         * The bottom margin is always 0.
         */
        fun setMargin(left: Int, top: Int, right: Int) = apply { margin.set(left, top, right, 0) }
        fun setMargin(allMargin: Int) = setMargin(allMargin, allMargin, allMargin)
        fun setPlaceHolderImage(ph: Drawable?) = apply { placeholder = ph }
        fun setShowAnimaImmediately(show: Boolean) = apply { showAnim = show }

        @JvmOverloads
        fun build(type: Int = 0): DraweeSpan {
            // Without a placeholder, a transparent drawable of the layout size holds the space.
            val ph = placeholder ?: ColorDrawable(Color.TRANSPARENT).apply { bounds = Rect(0, 0, width, height) }
            return DraweeSpan(safeUri, verticalAlignment, ph, showAnim, type).apply {
                layout.set(width, height)
                this.margin.set((this@Builder.margin.left), (this@Builder.margin.top), (this@Builder.margin.right), 0)
                layout()
            }
        }
    }
}
