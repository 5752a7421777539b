/*
 * Wraps one replaceable drawable and forwards drawing, alpha, color filter, opacity and bounds to
 * it, so the inner drawable can be swapped while the outer object stays the same. Non-empty bounds
 * are also remembered as an expected size. That size serves as the intrinsic size while nothing is
 * wrapped. It also becomes the bounds of a newly wrapped drawable when this drawable's own bounds
 * are empty.
 */
package com.brarofen.nim.view.drawee

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * 一个包装Drawable，包装另一个Drawable
 */
class WrapperDrawable(drawable: Drawable?) : Drawable()
{
    /**
     * The constructor value is assigned directly, so the setter below does not run for it; that
     * drawable gets bounds only on the first setBounds call.
     */
    var wrappedDrawable: Drawable? = drawable
        set(value)
        {
            if (field == value)
            {
                return
            }
            field = value
            val dBounds = bounds
            // Current bounds win; with empty bounds the new drawable is placed at the origin with
            // the expected size, e.g. an expected 100x50 gives (0,0,100,50), and with neither it
            // keeps whatever bounds it had.
            if (dBounds.width() > 0 && dBounds.height() > 0)
            {
                value?.setBounds(dBounds.left, dBounds.top, dBounds.right, dBounds.bottom)
            }
            else if (expectedWidth > 0 && expectedHeight > 0)
            {
                value?.setBounds(0, 0, expectedWidth, expectedHeight)
            }
            invalidateSelf()
        }

    private var expectedWidth = 0
    private var expectedHeight = 0

    /**
     * 没有包装的 drawable 时作为固有宽高使用
     */
    fun setExpectedSize(width: Int, height: Int)
    {
        expectedWidth = width
        expectedHeight = height
    }

    override fun draw(canvas: Canvas)
    {
        wrappedDrawable?.draw(canvas)
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int)
    {
        super.setBounds(left, top, right, bottom)
        // Empty bounds leave the expected size unchanged, so shrinking to zero keeps the last real
        // size, e.g. (10,20,110,70) stores 100x50.
        if (right - left > 0 && bottom - top > 0)
        {
            expectedWidth = right - left
            expectedHeight = bottom - top
        }
        wrappedDrawable?.setBounds(left, top, right, bottom)
    }

    override fun setBounds(bounds: Rect)
    {
        super.setBounds(bounds)
        if (bounds.width() > 0 && bounds.height() > 0)
        {
            expectedWidth = bounds.width()
            expectedHeight = bounds.height()
        }
        wrappedDrawable?.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom)
    }

    override fun setAlpha(alpha: Int)
    {
        wrappedDrawable?.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?)
    {
        wrappedDrawable?.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int
    {
        return wrappedDrawable?.opacity ?: PixelFormat.TRANSPARENT
    }

    override fun getIntrinsicWidth(): Int
    {
        // Falls back only when nothing is wrapped; a wrapped drawable's own value, even -1, is
        // returned as is.
        return wrappedDrawable?.intrinsicWidth ?: expectedWidth
    }

    override fun getIntrinsicHeight(): Int
    {
        return wrappedDrawable?.intrinsicHeight ?: expectedHeight
    }

    override fun getCurrent(): Drawable
    {
        return wrappedDrawable ?: this
    }
}
