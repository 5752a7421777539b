/*
 * Renders an image inside text as a span whose drawable is a WrapperDrawable that shows the
 * placeholder first and later the image Glide loads. The owning DraweeTextView calls onAttach,
 * which submits one load per span: a GIF when animation is enabled, otherwise a bitmap. The Glide
 * targets pass their result to setImage, which swaps the wrapped drawable, starts any animation
 * and invalidates the view. onDetach stops animation and drops callbacks but keeps the loaded
 * image, while release forgets it so the next onAttach loads again. Builder fixes the layout size
 * that every drawable is bounded to.
 */
package com.brarofen.nim.view.drawee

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
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import java.lang.ref.WeakReference

/**
 * Glide 版 DraweeSpan，用于在文本中绘制网络图/GIF。
 * - 支持静态/动态图
 * - 动画由 DraweeTextView 进行调度刷新
 */

class DraweeSpan private constructor(val imageUri: String, drawableVerticalAlignment: Int, private val placeHolder: Drawable?, private val shouldShowAnim: Boolean, private val imageType: Int) :
    DynamicDrawableSpan(drawableVerticalAlignment) {
    /**
     * Weak so the span, which lives in the text, does not keep the view alive; null while
     * detached, in which case setImage has no view to invalidate.
     */
    private var attachedView: WeakReference<TextView?>? = null
    /**
     * Fixed object returned by getDrawable; only its wrapped drawable changes, so text layout
     * keeps referring to the same drawable.
     */
    private val actualDrawable: WrapperDrawable = WrapperDrawable(placeHolder)
    /**
     * The loaded image, or null before loading finishes and after release; setImage compares it by
     * reference.
     */
    private var currentDrawable: Drawable? = null
    /**
     * Width and height in pixels applied as bounds to every drawable and passed as the Glide
     * target size; set by Builder.build.
     */
    internal val layout: Point = Point()
    private val margin: Rect = Rect()
    private var isAttached: Boolean = false
    /**
     * Set only once a request has actually been made, so repeated onAttach calls do not reload;
     * cleared only by release.
     */
    private var isRequestSubmitted: Boolean = false

    /**
     * 强制应用 layout 到 actualDrawable
     */
    fun layout() {
        // The wrapper's bounds drive getSize and draw, so this must run again whenever layout
        // changes.
        actualDrawable.setBounds(0, 0, this.layout.x, this.layout.y)
    }

    override fun getDrawable(): Drawable {
        return actualDrawable
    }

    /**
     * Returns the width from the wrapper's bounds and, when fm is given, forces the line metrics
     * around the image height, shifted up by a quarter of the font height. Example: image height
     * 100 and font height 40 give centerY 50 and expand 10, so ascent and top become -60 and
     * descent and bottom become 40.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val bounds: Rect = getDrawable().getBounds()
        if (fm != null) {
            val fmPaint: Paint.FontMetricsInt = paint.fontMetricsInt
            val fontHeight: Int = fmPaint.bottom - fmPaint.top
            val drHeight: Int = bounds.bottom - bounds.top
            val centerY: Int = drHeight / 2

            val expand: Int = fontHeight / 4

            val ascent = -centerY - expand
            val descent = centerY - expand

            fm.ascent = ascent
            fm.top = fm.ascent
            fm.bottom = descent
            fm.descent = fm.bottom
        }
        // Equals layout.x because the bounds always start at 0.
        return bounds.right
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val b: Drawable = getDrawable()
        canvas.save()
        // Centres the image between the line's top and bottom: top 0, bottom 120 and image height
        // 100 give a translation of 10. bounds.bottom serves as the height because the bounds
        // start at 0.
        val transY: Int = top + (bottom - top - b.bounds.bottom) / 2
        canvas.translate(x, transY.toFloat())
        b.draw(canvas)
        canvas.restore()
    }

    fun setImage(drawable: Drawable) {
        // The reference check makes repeated delivery of the same drawable a no-op, so it is not
        // released and restarted.
        if (currentDrawable != drawable) {
            // Stops the previous animation and clears its callback before it is dropped.
            releaseDrawable(currentDrawable)
            currentDrawable = drawable
            // ensure bounds for new drawable
            drawable.setBounds(0, 0, this.layout.x, this.layout.y)
            actualDrawable.wrappedDrawable = drawable
            val weak: WeakReference<TextView?>? = attachedView
            val view: TextView? = if (weak != null) weak.get() else null
            // Animation starts only when the span was built with animation on; the callback is the
            // attached view, or null when detached, in which case no view receives the frames.
            if (shouldShowAnim && drawable is Animatable) {
                drawable.callback = view
                drawable.start()
                if (view is DraweeTextView) {
                    // 启动调度，驱动逻辑帧刷新
                    view.notifyAnimationStarted()
                }
            }
            // Without this, the text keeps showing the previous drawable until something else
            // redraws it.
            if (view != null) {
                view.invalidate()
            }
        }
    }

    fun reset() {
        // Only changes what is shown; currentDrawable is kept, so a later onAttach puts the loaded
        // image back.
        actualDrawable.wrappedDrawable = placeHolder
    }

    /**
     * Called by DraweeTextView for every span in its text. It reapplies bounds, shows the loaded
     * image or the placeholder, restores the animation callback to this view, restarts a stopped
     * animation, and submits the load if none has been made.
     */
    fun onAttach(view: TextView) {
        isAttached = true
        attachedView = WeakReference(view)
        // Zero or negative layout sizes leave the wrapper's bounds untouched.
        if (this.layout.x > 0 && this.layout.y > 0) {
            actualDrawable.setBounds(0, 0, this.layout.x, this.layout.y)
        }
        val d: Drawable? = currentDrawable
        if (d != null) {
            d.setBounds(0, 0, this.layout.x, this.layout.y)
            actualDrawable.wrappedDrawable = d
        } else {
            actualDrawable.wrappedDrawable = placeHolder
        }
        if (currentDrawable != null && shouldShowAnim && currentDrawable is Animatable) {
            val anim: Animatable = currentDrawable as Animatable
            // 恢复回调
            (currentDrawable!!).callback = view
            if (!anim.isRunning) {
                anim.start()
            }
        }
        if (!isRequestSubmitted) {
            submitRequest()
        }
    }

    /**
     * Returns without setting isRequestSubmitted when the view is gone or the uri is empty, so a
     * later onAttach tries again. A Builder given a null uri stores an empty one, which never
     * loads.
     */
    private fun submitRequest() {
        val weak: WeakReference<TextView?>? = attachedView
        val tv: TextView? = if (weak != null) weak.get() else null
        if (tv == null) return
        if (imageUri.length == 0) return
        isRequestSubmitted = true
        val ctx: Context = tv.getContext()
        if (shouldShowAnim) {
            loadAnimated(ctx)
        } else {
            loadAsBitmap(ctx)
        }
    }

    private fun loadAnimated(ctx: Context) {
        val src: Any = parseLoadSource(imageUri)
        val req: RequestBuilder<GifDrawable> = Glide.with(ctx)
            .asGif()
            .load(src)
            .diskCacheStrategy(if (src is Int) DiskCacheStrategy.NONE else DiskCacheStrategy.DATA)
        val targetW: Int = this.layout.x
        val targetH: Int = this.layout.y
        req.into(object : CustomTarget<GifDrawable?>(targetW, targetH) {
            override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable?>?) {
                // Apply target layout bounds and loop config
                resource.setBounds(0, 0, layout.x, layout.y)
                // Loops forever, whatever loop count the file itself holds.
                resource.setLoopCount(GifDrawable.LOOP_FOREVER)
                setImage(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                // no-op
            }

            // A source that cannot be loaded as a GIF is retried once as a still bitmap; that
            // bitmap load has no further fallback.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                // 动图失败，退化静态
                loadAsBitmap(ctx)
            }
        })
    }

    private fun loadAsBitmap(ctx: Context) {
        val src: Any = parseLoadSource(imageUri)
        val req: RequestBuilder<Bitmap> = Glide.with(ctx)
            .asBitmap()
            .load(src)
            .diskCacheStrategy(if (src is Int) DiskCacheStrategy.NONE else DiskCacheStrategy.DATA)
        val targetW: Int = this.layout.x
        val targetH: Int = this.layout.y
        req.into(object : CustomTarget<Bitmap?>(targetW, targetH) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                // Built with the context's resources so the bitmap takes the display density.
                val bd: BitmapDrawable = BitmapDrawable(ctx.getResources(), resource)
                bd.setBounds(0, 0, this@DraweeSpan.layout.x, this@DraweeSpan.layout.y)
                setImage(bd)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                // no-op
            }

            // On failure the placeholder stays shown.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                // no-op
            }
        })
    }

    /**
     * 兼容 "res:xxx" 和 android.resource:// 前缀，否则当作 URL 处理。
     */
    private fun parseLoadSource(uri: String): Any {
        run {
            if (uri.startsWith("res:")) {
                val resName: String = uri.removePrefix("res:").trimStart('/')
                val id: Int? = resName.toIntOrNull()
                if (id != null && id > 0) return id
            }
        }
        run {
            // Only the last path segment is read: a uri ending in "/456" becomes 456, while one
            // ending in a name falls through.
            if (uri.startsWith("android.resource://")) {
                val last: String = uri.substringAfterLast("/")
                val id: Int? = last.toIntOrNull()
                if (id != null && id > 0) return id
            }
        }
        // Anything else, including "res:" followed by a name or a non-positive number, goes to
        // Glide as a string.
        return uri
    }

    /**
     * Stops the animation whether or not animation was enabled, and detaches the callback. It
     * keeps currentDrawable and isRequestSubmitted, so reattaching reuses the image without a new
     * load.
     */
    fun onDetach() {
        if (!isAttached) return
        val d: Drawable? = currentDrawable
        if (d is Animatable) {
            val anim: Animatable = d
            // 主动停止以降低功耗
            anim.stop()
        }
        if (currentDrawable != null) {
            // 断开回调，防止悬挂引用
            currentDrawable!!.callback = null
        }
        attachedView = null
        isAttached = false
    }

    /**
     * False whenever the span was built without animation, even if the drawable is Animatable;
     * DraweeTextView uses this to decide whether to start its refresh loop.
     */
    val isAnimating: Boolean
        get() {
            val d: Drawable? = currentDrawable
            if (shouldShowAnim && d is Animatable) {
                return (d).isRunning
            }
            return false
        }

    /**
     * Unlike onDetach, this forgets the image and clears isRequestSubmitted, so the next onAttach
     * shows the placeholder and loads again.
     */
    fun release() {
        isRequestSubmitted = false
        isAttached = false
        if (currentDrawable != null) {
            releaseDrawable(currentDrawable)
        }
        currentDrawable = null
        attachedView = null
    }

    private fun releaseDrawable(d: Drawable?) {
        if (d is Animatable) {
            val anim: Animatable = d
            if (anim.isRunning) {
                anim.stop()
            }
        }
        // 清除 Callback
        if (d != null) {
            d.callback = null
        }
    }

    // Builder
    class Builder {
        private val imageUri: String
        private val margin: Rect = Rect()
        private var placeholder: Drawable? = null
        private var showAnimaImmediately: Boolean = false
        /**
         * Default layout is 100 by 100 pixels.
         */
        private var layoutWidth: Int = 100
        private var layoutHeight: Int = 100
        private var verticalAlignment: Int

        @JvmOverloads
        constructor(uri: String?, alignBaseline: Boolean = false) {
            this.imageUri = uri ?: ""
            // ALIGN_BOTTOM unless baseline alignment is requested.
            verticalAlignment = if (alignBaseline) DynamicDrawableSpan.ALIGN_BASELINE else DynamicDrawableSpan.ALIGN_BOTTOM
        }

        fun setLayout(width: Int, height: Int): Builder {
            layoutWidth = width
            layoutHeight = height
            return this
        }

        fun setMargin(margin: Int): Builder {
            // The bottom margin is always stored as 0.
            this.margin.set(margin, margin, margin, 0)
            return this
        }

        fun setMargin(left: Int, top: Int, right: Int): Builder {
            this.margin.set(left, top, right, 0) // bottom not used
            return this
        }

        fun setPlaceHolderImage(placeHolder: Drawable?): Builder {
            this.placeholder = placeHolder
            return this
        }

        fun setShowAnimaImmediately(show: Boolean): Builder {
            this.showAnimaImmediately = show
            return this
        }

        @JvmOverloads
        fun build(imageType: Int = 0): DraweeSpan {
            val ph: Drawable? = placeholder
            // Without a placeholder, a transparent ColorDrawable bounded to the layout size is
            // used, so the span still reserves its space before the image loads.
            val ph2: Drawable? = if (ph == null) ColorDrawable(Color.TRANSPARENT).also { it.setBounds(0, 0, layoutWidth, layoutHeight) } else placeholder
            val span: DraweeSpan = DraweeSpan(imageUri, verticalAlignment, ph2, showAnimaImmediately, imageType)
            span.layout.set(layoutWidth, layoutHeight)
            span.margin.set(margin.left, margin.top, margin.right, 0)
            // Applies the layout to the wrapper before the span is used, so getSize reports the
            // right width from the first measure.
            span.layout()
            return span
        }
    }
}
