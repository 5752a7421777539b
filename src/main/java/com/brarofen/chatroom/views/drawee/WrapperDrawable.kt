/*
 * A Drawable that forwards drawing, bounds, alpha, color filter and opacity to a replaceable inner
 * drawable. It remembers the last positive size, from setBounds or setExpectedSize, so a drawable
 * swapped in later is sized at once. Positive wrapper bounds win; otherwise the remembered size is
 * applied at the origin. Without an inner drawable, it draws nothing and reports the remembered
 * size as its intrinsic size.
 */
package com.brarofen.chatroom.views.drawee

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * Wraps another drawable and delegates all drawing, getters and setters.
 */
class WrapperDrawable(drawable: Drawable?) : Drawable() {
    /**
     * Last positive bounds size or the preset from setExpectedSize; sizes a newly assigned
     * drawable and backs the intrinsic size.
     */
    private var expectedWidth = 0
    private var expectedHeight = 0
    var wrappedDrawable: Drawable? = drawable
        set(value) {
            // Assigning the same drawable again does nothing, not even an invalidate.
            if (field != value) {
                field = value

                val bounds = bounds
                // E.g. bounds (10,20,110,70) are copied exactly; with empty bounds and an expected
                // size of 100×50, the new drawable gets (0,0,100,50).
                if (bounds.width() > 0 && bounds.height() > 0) {
                    value?.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom)
                } else {
                    if (expectedWidth > 0 && expectedHeight > 0) {
                        value?.setBounds(0, 0, expectedWidth, expectedHeight)
                    }
                }

                invalidateSelf() // Important to propagate this to the callback.
            }
        }

    /**
     * Only stores the size; the current inner drawable is not resized, and the next positive
     * setBounds overwrites it.
     */
    fun setExpectedSize(width: Int, height: Int) {
        this.expectedWidth = width
        this.expectedHeight = height
    }

    override fun draw(canvas: Canvas) {
        wrappedDrawable?.let {
            it.draw(canvas)
        }
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        val width = right - left
        // Zero or negative sizes leave the remembered size alone, e.g. setBounds(0,0,0,0) keeps
        // 100×50.
        if (width > 0) {
            val height = bottom - top
            if (height > 0) {
                expectedWidth = width
                expectedHeight = height
            }
        }
        wrappedDrawable?.let {
            it.setBounds(left, top, right, bottom)
        }
    }

    override fun setBounds(bounds: Rect) {
        super.setBounds(bounds)
        if (bounds.width() > 0 && bounds.height() > 0) {
            expectedWidth = bounds.width()
            expectedHeight = bounds.height()
        }
        wrappedDrawable?.let {
            it.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom)
        }
    }

    /**
     * Alpha and color filter are not kept by the wrapper, so a drawable assigned later does not
     * get earlier values.
     */
    override fun setAlpha(alpha: Int) {
        wrappedDrawable?.let {
            it.alpha = alpha
        }
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        wrappedDrawable?.let {
            it.colorFilter = colorFilter
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun getOpacity() = wrappedDrawable?.opacity ?: PixelFormat.UNKNOWN

    /**
     * The inner value is returned as is even when it reports no size; the expected size is used
     * only when there is no inner drawable.
     */
    override fun getIntrinsicWidth() = wrappedDrawable?.intrinsicWidth ?: expectedWidth

    override fun getIntrinsicHeight() = wrappedDrawable?.intrinsicHeight ?: expectedHeight

    /**
     * Exposes the inner drawable as the current one, or the wrapper itself when empty.
     */
    override fun getCurrent() = wrappedDrawable ?: this

}
