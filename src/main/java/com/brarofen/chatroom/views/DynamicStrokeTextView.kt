/*
 * The init block reads every attribute once and passes the stroke to StrokeTextView. onSizeChanged
 * rebuilds the fill gradient to span the new size. Until the first size change, the text draws
 * without a shader.
 */
package com.brarofen.chatroom.views

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import com.brarofen.chatroom.R

/**
 * 渐变色文字加描边：描边取自 stroke_color / stroke_width，文字用 gradient_start_color 到
 * gradient_end_color 的渐变填充（dy_gradient_type 为 1 时竖向，否则横向）；未设置渐变色时按文字颜色绘制
 */
class DynamicStrokeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : StrokeTextView(context, attrs, defStyleAttr) {

    private val gradientType: Int
    private val gradientStartColor: Int
    private val gradientEndColor: Int

    init {
        // Any attribute left out reads as 0, or as horizontal for the direction.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DynamicStrokeTextView)
        gradientType = typedArray.getInt(R.styleable.DynamicStrokeTextView_dy_gradient_type, GRADIENT_HORIZONTAL)
        gradientStartColor = typedArray.getColor(R.styleable.DynamicStrokeTextView_gradient_start_color, 0)
        gradientEndColor = typedArray.getColor(R.styleable.DynamicStrokeTextView_gradient_end_color, 0)
        val strokeColor = typedArray.getColor(R.styleable.DynamicStrokeTextView_stroke_color, 0)
        val strokeWidth = typedArray.getDimensionPixelSize(R.styleable.DynamicStrokeTextView_stroke_width, 0)
        typedArray.recycle()
        // With neither stroke attribute set, this passes width 0 and color 0.
        changeOutColor(strokeWidth, strokeColor)
    }

    /**
     * The gradient end points are in pixels. For example, at width 200 a horizontal gradient runs
     * from x 0 to x 200, so it must be rebuilt on every resize. CLAMP repeats the end colors past
     * that span.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Color 0 is transparent and also counts as "not set". If only one color is given, the
        // gradient fades between it and transparent.
        if (gradientStartColor == 0 && gradientEndColor == 0) {
            paint.shader = null
            return
        }
        // A vertical gradient runs from y 0 at the top to the view height.
        paint.shader = if (gradientType == GRADIENT_VERTICAL) {
            LinearGradient(0f, 0f, 0f, h.toFloat(), gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP)
        } else {
            LinearGradient(0f, 0f, w.toFloat(), 0f, gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP)
        }
    }

    private companion object {
        const val GRADIENT_HORIZONTAL = 0
        const val GRADIENT_VERTICAL = 1
    }
}
