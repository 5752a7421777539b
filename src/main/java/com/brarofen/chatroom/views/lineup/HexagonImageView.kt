/*
 * An ImageView that clips its drawing to a regular hexagon with a point at the top and can stroke
 * the hexagon's outline. onSizeChanged builds the path from the view size and the current stroke
 * width. onDraw clips to that path, lets the ImageView draw, then strokes the outline when the
 * width is above zero.
 */
package com.brarofen.chatroom.views.lineup

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * 六边形英雄头像：图片裁成正六边形，外圈描边（宽度、颜色由 setStrokeWidth / setStrokeColor 设置）。
 */
class HexagonImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val hexagon = Path()
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
    }
    /**
     * Stroke width in pixels; it also shrinks the hexagon's radius.
     */
    private var strokeWidth = 0f

    fun setStrokeWidth(width: Int) {
        strokeWidth = width.toFloat()
        // The radius inset is computed only in onSizeChanged, so a width set after sizing changes
        // the stroke but not the path.
        strokePaint.strokeWidth = strokeWidth
        invalidate()
    }

    fun setStrokeColor(color: Int) {
        strokePaint.color = color
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        hexagon.reset()
        val cx = w / 2f
        val cy = h / 2f
        // The radius is reduced by half the stroke so a stroke centred on the path stays inside
        // the view; a 100 by 80 view with stroke 4 gives r 38.
        val r = min(w, h) / 2f - strokeWidth / 2f
        for (i in 0 until 6) {
            // Starting at minus 90 degrees puts the first vertex straight above the centre, and 60
            // degree steps give the six vertices.
            val angle = Math.toRadians((60.0 * i) - 90.0)
            val x = cx + r * cos(angle).toFloat()
            val y = cy + r * sin(angle).toFloat()
            if (i == 0) hexagon.moveTo(x, y) else hexagon.lineTo(x, y)
        }
        hexagon.close()
    }

    override fun onDraw(canvas: Canvas) {
        // Save and restore limit the clip to the image, so the stroke drawn afterwards is not
        // clipped.
        val save = canvas.save()
        canvas.clipPath(hexagon)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
        if (strokeWidth > 0f) {
            canvas.drawPath(hexagon, strokePaint)
        }
    }
}
