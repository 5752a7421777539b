/*
 * A span that draws its text over a rounded rectangle in bgColor and text in textColor. The
 * rectangle is wider than the text by one radius, and draw reads the width that getSize stored.
 */
package com.brarofen.nim.view.drawee

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * 文字画在圆角底色上（@ 自己时的高亮）
 *
 * @param bgColor 底色
 * @param textColor 字色
 * @param radius 圆角半径（px）
 */
class NimRadiusBackgroundSpan(private val bgColor: Int, private val textColor: Int, private val radius: Int) : ReplacementSpan() {

    /**
     * Written by getSize and read by draw, so draw relies on layout having measured first.
     */
    private var width = 0

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // The text width plus one radius. With text 100px wide and radius 20 the span is 120px.
        width = (paint.measureText(text, start, end) + radius).toInt()
        return width
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        // The passed Paint is shared with the rest of the text, so its colour is saved here and
        // restored at the end.
        val color = paint.color
        paint.color = bgColor
        paint.isAntiAlias = true
        canvas.drawRoundRect(RectF(x, top.toFloat(), x + width, bottom.toFloat()), radius.toFloat(), radius.toFloat(), paint)
        paint.color = textColor
        // Offsetting by half the radius centres the text. In the 120px example it starts at x +
        // 10, leaving 10px at each side.
        canvas.drawText(text ?: "", start, end, x + radius / 2f, y.toFloat(), paint)
        paint.color = color
    }
}
