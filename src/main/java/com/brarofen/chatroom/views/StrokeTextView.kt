/*
 * Draws a TextView's text with an outline. onDraw first strokes the text layout in the outline
 * color, then lets TextView draw the normal fill over it, so only the outer half of the stroke
 * shows. changeOutColor stores the width and color and invalidates. A width of 0 or less skips the
 * outline pass.
 */
package com.brarofen.chatroom.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * 带描边的文字：先用描边色画一遍文字轮廓，再按文字颜色正常绘制
 */
open class StrokeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var outStrokeWidth = 0
    private var outStrokeColor = 0

    /**
     * 设置描边
     *
     * @param strokeWidth 描边宽度（px），0 为不描边
     * @param strokeColor 描边颜色
     */
    fun changeOutColor(strokeWidth: Int, strokeColor: Int) {
        outStrokeWidth = strokeWidth
        outStrokeColor = strokeColor
        invalidate()
    }

    /** 只换描边颜色；还没设过宽度时按 2dp 描边 */
    fun changeOutColor(strokeColor: Int) {
        // Example: with no width set yet and a screen density of 3, the width becomes 2 * 3 = 6
        // px. The two-argument call stores it, so later color-only calls keep 6.
        changeOutColor(if (outStrokeWidth > 0) outStrokeWidth else (2 * resources.displayMetrics.density).toInt(), strokeColor)
    }

    override fun onDraw(canvas: Canvas) {
        val textLayout = layout
        if (outStrokeWidth > 0 && textLayout != null) {
            val textPaint = paint
            val oldStyle = textPaint.style
            val oldWidth = textPaint.strokeWidth
            val oldJoin = textPaint.strokeJoin
            val oldShader = textPaint.shader
            // Clearing the shader keeps any shader on the paint from coloring the outline; it is
            // put back after the pass.
            textPaint.shader = null
            textPaint.style = Paint.Style.STROKE
            textPaint.strokeWidth = outStrokeWidth.toFloat()
            textPaint.strokeJoin = Paint.Join.ROUND
            // The color is not restored here. TextView's own onDraw sets the paint color from the
            // current text color before it draws the fill.
            textPaint.color = outStrokeColor
            canvas.save()
            // Moves the canvas to where TextView places its layout: the left compound padding
            // across, and the top padding plus the gravity offset down.
            canvas.translate(compoundPaddingLeft.toFloat(), (extendedPaddingTop + verticalTextOffset(textLayout.height)).toFloat())
            textLayout.draw(canvas)
            canvas.restore()
            textPaint.style = oldStyle
            textPaint.strokeWidth = oldWidth
            textPaint.strokeJoin = oldJoin
            textPaint.shader = oldShader
        }
        super.onDraw(canvas)
    }

    /**
     * 文字按竖直方向的 gravity 在内容区里的偏移，与 TextView 绘制文字时一致
     */
    private fun verticalTextOffset(textHeight: Int): Int {
        val boxHeight = height - extendedPaddingTop - extendedPaddingBottom
        if (textHeight >= boxHeight) {
            return 0
        }
        // Example: a height of 100 with top and bottom padding of 10 gives a box of 80. Text 40
        // high is offset by 20 when centered, by 40 at the bottom, and by 0 otherwise.
        return when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.BOTTOM -> boxHeight - textHeight
            Gravity.CENTER_VERTICAL -> (boxHeight - textHeight) / 2
            else -> 0
        }
    }
}
