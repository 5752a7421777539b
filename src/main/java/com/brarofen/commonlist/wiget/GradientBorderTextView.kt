/*
 * Draws text over a rounded rectangle that has a gradient border and a gradient fill, both at the
 * same angle. onDraw fills the whole bounds with the border gradient, then paints a rectangle
 * inset by borderWidth with the fill gradient, leaving a ring, and draws the text last.
 * applyTagColors sets the colours and redraws; the other public fields change nothing until the
 * next redraw.
 */
package com.brarofen.commonlist.wiget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatTextView

import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * 渐变
 */
class GradientBorderTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val outerRect = RectF()
    private val innerRect = RectF()

    var cornerRadius: Float = getDp(3f)
    var borderWidth: Float = getDp(1f)
    var gradientAngle: Float = 135f

    var fillStartColor: Int = Color.parseColor("#FDF2FF")
    var fillEndColor: Int = Color.parseColor("#FFF2ED")
    var borderStartColor: Int = Color.parseColor("#FFCDB2")
    var borderEndColor: Int = Color.parseColor("#FFBFD5")

    init {
        setWillNotDraw(false)
        // Cleared so no background drawable shows under the shapes drawn in onDraw.
        background = null
        setGravity(android.view.Gravity.CENTER)
    }

    fun applyTagColors(
        fillStart: Int = fillStartColor,
        fillEnd: Int = fillEndColor,
        borderStart: Int = borderStartColor,
        borderEnd: Int = borderEndColor,
        textColor: Int = currentTextColor
    ) {
        fillStartColor = fillStart
        fillEndColor = fillEnd
        borderStartColor = borderStart
        borderEndColor = borderEnd
        setTextColor(textColor)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        if (w <= 0f || h <= 0f) return
        val borderShader = createViewBoundGradient(w, h, borderStartColor, borderEndColor, gradientAngle)
        val fillShader = createViewBoundGradient(w, h, fillStartColor, fillEndColor, gradientAngle)
        borderPaint.shader = borderShader
        outerRect.set(0f, 0f, w, h)
        canvas.drawRoundRect(outerRect, cornerRadius, cornerRadius, borderPaint)
        fillPaint.shader = fillShader
        innerRect.set(borderWidth, borderWidth, w - borderWidth, h - borderWidth)
        // Inner corners shrink by the border width and stop at 0; the defaults of 3dp and 1dp give
        // 2dp.
        val innerRadius = (cornerRadius - borderWidth).coerceAtLeast(0f)
        canvas.drawRoundRect(innerRect, innerRadius, innerRadius, fillPaint)
        super.onDraw(canvas)
    }

    private fun createViewBoundGradient(
        w: Float,
        h: Float,
        startColor: Int,
        endColor: Int,
        cssAngleDeg: Float
    ): LinearGradient {
        // Angle 0 points up and the angle grows clockwise: 0° gives direction (0, -1), so the
        // gradient runs from bottom to top, and 90° runs from left to right.
        val rad = Math.toRadians(cssAngleDeg.toDouble())
        val dx = sin(rad).toFloat()
        val dy = (-cos(rad)).toFloat()
        val cx = w / 2f
        val cy = h / 2f
        // The half-length reaches the nearest box edge along the direction; e.g. w 100, h 40 at
        // 135°: dx = dy ≈ 0.707, scale = min(70.7, 28.3) = 28.3, so the ends sit ±20 from the
        // centre (50, 20), from (30, 0) to (70, 40).
        val scale = when {
            abs(dx) < 0.0001f -> cy
            abs(dy) < 0.0001f -> cx
            else -> min(abs(cx / dx), abs(cy / dy))
        }
        val ex = dx * scale
        val ey = dy * scale
        return LinearGradient(
            cx - ex, cy - ey, cx + ex, cy + ey,
            startColor, endColor, Shader.TileMode.CLAMP
        )
    }

    private fun getDp(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        )
    }
}
