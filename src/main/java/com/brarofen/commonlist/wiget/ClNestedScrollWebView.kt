/*
 * Lets a WebView act as a nested-scrolling child, so a parent can share its vertical drags.
 * ACTION_DOWN resets the per-gesture state and starts a vertical nested scroll. Each ACTION_MOVE
 * past a reduced slop first offers the distance to the parent, then lets the WebView scroll, then
 * hands the parent whatever the WebView did not scroll. ACTION_UP or ACTION_CANCEL stops the
 * nested scroll. Every nested-scrolling override delegates to one NestedScrollingChildHelper.
 */
package com.brarofen.commonlist.wiget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat

import com.brarofen.android.widget.webview.BaseCommonWebView

import kotlin.math.abs

/**
 * 解决 WebView 与 Nested 手势冲突
 */
class ClNestedScrollWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseCommonWebView(context, attrs, defStyleAttr) {

    private val nestedScrollingChildHelper: NestedScrollingChildHelper
    /**
     * Set from the down point on ACTION_DOWN; afterwards it is only shifted by the distance the
     * parent consumed in pre-scroll.
     */
    private var lastMotionY = 0
    private var nestedOffsetY = 0
    private var touchSlop = 3
    private var scrolling = false
    /**
     * Reused out-arrays for the helper's dispatch calls; index 1 holds the vertical value.
     */
    private val scrollConsumed = IntArray(2)
    private val scrollOffset = IntArray(2)
    private var touchScrollListener: OnTouchScrollListener? = null

    init {
        nestedScrollingChildHelper = NestedScrollingChildHelper(this)
        nestedScrollingChildHelper.isNestedScrollingEnabled = true
        // A fifth of the system slop, so nested dispatch starts after a much shorter drag; e.g. a
        // scaled slop of 24 px gives 4 px, since this is integer division.
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop / 5
        isFocusable = true
        isFocusableInTouchMode = true
        requestFocus()
    }

    /**
     * 滑动时先预分发给父布局，再由自身滑动，未消费的距离继续分发给父布局
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastMotionY = event.y.toInt()
                nestedOffsetY = 0
                scrolling = false
                scrollConsumed[0] = 0
                scrollConsumed[1] = 0
                scrollOffset[0] = 0
                scrollOffset[1] = 0
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
                requestFocus()
            }
            MotionEvent.ACTION_MOVE -> {
                val currentY = event.y.toInt()
                val dy = lastMotionY - currentY
                // Until the gesture counts as a scroll, small moves go straight to the WebView and
                // nothing is offered to the parent.
                if (!scrolling && abs(dy) <= touchSlop) return super.onTouchEvent(event)
                if (!scrolling) {
                    scrolling = true
                }
                if (dispatchNestedPreScroll(0, dy, scrollConsumed, scrollOffset)) {
                    // 抢占滑动
                    lastMotionY -= scrollConsumed[1]
                }
                // Reading scrollY before and after super.onTouchEvent gives how far the WebView
                // itself scrolled; e.g. dy 30 with scrollY going from 100 to 110 dispatches 10
                // consumed and 20 unconsumed.
                val beforeScrollX = scrollY
                val needScroll = super.onTouchEvent(event)
                val afterScrollX = scrollY
                val dyConsumed = afterScrollX - beforeScrollX
                if (dy - dyConsumed != 0) {
                    dispatchNestedScroll(0, dyConsumed, 0, dy - dyConsumed, scrollOffset)
                }
                // Called after every move that passed the slop, whether or not anything scrolled.
                touchScrollListener?.onTouchScrollChanged()
                return needScroll
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Ends the nested scroll, then falls through to super so the WebView still
                // receives the up or cancel event.
                stopNestedScroll()
                scrolling = false
            }
        }
        return super.onTouchEvent(event)
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        nestedScrollingChildHelper.isNestedScrollingEnabled = enabled
    }

    override fun isNestedScrollingEnabled() = nestedScrollingChildHelper.isNestedScrollingEnabled

    override fun startNestedScroll(axes: Int): Boolean =
        nestedScrollingChildHelper.startNestedScroll(axes)

    override fun stopNestedScroll() {
        nestedScrollingChildHelper.stopNestedScroll()
    }

    override fun hasNestedScrollingParent() = nestedScrollingChildHelper.hasNestedScrollingParent()

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
    ) = nestedScrollingChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
    ) = nestedScrollingChildHelper.dispatchNestedScroll(
        dxConsumed,
        dyConsumed,
        dxUnconsumed,
        dyUnconsumed,
        offsetInWindow
    )

    interface OnTouchScrollListener {
        fun onTouchScrollChanged()
    }

    fun setOnTouchScrollListener(listener: OnTouchScrollListener) {
        touchScrollListener = listener
    }
}
