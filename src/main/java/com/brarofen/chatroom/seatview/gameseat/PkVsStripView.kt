/*
 * Draws a two-colour score bar. updateScore or clearValue stores the scores, showScore writes both
 * labels, and updateLeftWidth resizes the left part over the right part, which fills the whole
 * strip. The width is worked out again on every score change, bound change and size change, but
 * only once the view has a width.
 */
package com.brarofen.chatroom.seatview.gameseat

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.brarofen.android.uitl.DimensionUtil

/**
 * The VS strip of a two-team PK room: the left (blue) part takes the left team's share of the
 * total score, the right (red) part the rest, each with its team's score. The left part's width
 * stays between [setMinWidth] and [setMaxWidth] and is reported to [OnLeftWidthListener].
 */
class PkVsStripView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The right part is added first and stays full size behind. The left part is added after it,
     * so it draws on top, and only the left part's width ever changes.
     */
    private val leftPart = View(context)
    private val rightPart = View(context)
    private val tvLeftScore = TextView(context)
    private val tvRightScore = TextView(context)

    private var minLeftWidth = 0
    /**
     * coerceAtLeast runs last in updateLeftWidth, so if the minimum is above the maximum the
     * minimum wins; for example, min 40 and max 30 give 40.
     */
    private var maxLeftWidth = Int.MAX_VALUE
    private var scoreLeft = 0L
    private var scoreRight = 0L
    private var onLeftWidthListener: OnLeftWidthListener? = null

    init {
        leftPart.setBackgroundColor(Color.parseColor("#4D8BFF"))
        rightPart.setBackgroundColor(Color.parseColor("#FF5A6E"))
        addView(rightPart, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Starts at width 0 until the first size change runs updateLeftWidth.
        addView(leftPart, LayoutParams(0, LayoutParams.MATCH_PARENT))
        val padding = DimensionUtil.dp2px(8f)
        for (tv in arrayOf(tvLeftScore, tvRightScore)) {
            tv.setTextColor(Color.WHITE)
            tv.textSize = 11f
            tv.setPadding(padding, 0, padding, 0)
        }
        // The score labels are added after both parts, so they draw above the colours at the two
        // ends.
        addView(tvLeftScore, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
            Gravity.START or Gravity.CENTER_VERTICAL))
        addView(tvRightScore, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
            Gravity.END or Gravity.CENTER_VERTICAL))
        tvLeftScore.gravity = Gravity.CENTER_VERTICAL
        tvRightScore.gravity = Gravity.CENTER_VERTICAL
        showScore()
    }

    fun setMinWidth(minWidth: Int) {
        minLeftWidth = minWidth
        updateLeftWidth()
    }

    fun setMaxWidth(maxWidth: Int) {
        maxLeftWidth = maxWidth
        updateLeftWidth()
    }

    fun setLeftWidthListener(listener: OnLeftWidthListener?) {
        onLeftWidthListener = listener
    }

    /** Scores as the room message gives them; a score that is no number counts as 0. */
    fun updateScore(left: String?, right: String?) {
        // Surrounding spaces are trimmed, so " 12 " gives 12, while null or "abc" gives 0.
        scoreLeft = left?.trim()?.toLongOrNull() ?: 0L
        scoreRight = right?.trim()?.toLongOrNull() ?: 0L
        showScore()
    }

    /** Back to 0 : 0, an even split. */
    fun clearValue() {
        scoreLeft = 0L
        scoreRight = 0L
        showScore()
    }

    private fun showScore() {
        tvLeftScore.text = scoreLeft.toString()
        tvRightScore.text = scoreRight.toString()
        updateLeftWidth()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateLeftWidth()
    }

    private fun updateLeftWidth() {
        // Before layout the width is 0, so nothing is resized and the listener is not called;
        // onSizeChanged catches up later.
        if (width <= 0) {
            return
        }
        val total = scoreLeft + scoreRight
        // The product is a Long because scoreLeft is a Long. For example, a width of 300 with
        // scores 30 and 70 gives 300*30/100 = 90, and a total of 0 gives half, 150.
        var leftWidth = if (total <= 0L) width / 2 else (width * scoreLeft / total).toInt()
        leftWidth = leftWidth.coerceAtMost(maxLeftWidth).coerceAtLeast(minLeftWidth)
        val params = leftPart.layoutParams
        // The layout params are set again only when the width differs.
        if (params.width != leftWidth) {
            params.width = leftWidth
            leftPart.layoutParams = params
        }
        // The listener is called on every pass that has a width, even when the width did not
        // change.
        onLeftWidthListener?.onLeftWidth(leftWidth)
    }

    interface OnLeftWidthListener {
        fun onLeftWidth(width: Int)
    }
}
