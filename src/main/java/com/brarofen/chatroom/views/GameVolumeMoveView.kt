/*
 * setVolume clamps the level and redraws only on a change. onDraw spreads MAX bars of rising
 * height across the width and fills the first volume bars with the lit color.
 */
package com.brarofen.chatroom.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 游戏房麦克风音量条：setVolume(0..10) 点亮对应格数的竖条。
 */
class GameVolumeMoveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val onPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#33D17A") }
    private val offPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#55FFFFFF") }

    var volume = 0
        private set

    fun setVolume(volume: Int) {
        // Out-of-range input is clamped, so 15 shows 10 bars and -3 shows none.
        val v = volume.coerceIn(0, MAX)
        if (v != this.volume) {
            this.volume = v
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 10 bars with 9 gaps of bar width make 19 equal slots. For example, width 190 gives 10 px
        // bars starting at x 0, 20, 40 and so on.
        val barWidth = width.toFloat() / (MAX * 2 - 1)
        for (i in 0 until MAX) {
            val left = i * barWidth * 2
            // Heights rise in equal steps from a tenth of the view for bar 0 to full height for
            // bar 9, and every bar sits on the bottom edge.
            val barHeight = height * (i + 1f) / MAX
            canvas.drawRect(left, height - barHeight, left + barWidth, height.toFloat(),
                if (i < volume) onPaint else offPaint)
        }
    }

    companion object {
        const val MAX = 10
    }
}
