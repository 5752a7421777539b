/*
 * A TextView that finds the DraweeSpan objects in its text and attaches them to itself while it is
 * in a window, detaching them on window detach or temporary detach. If a span reports animating at
 * attach time, or notifyAnimationStarted is called, a self-reposting runnable invalidates the view
 * every 16 ms. That loop stops when the view is hidden, loses window focus or detaches. setText
 * detaches the spans of the old text and reattaches the new ones only if spans were attached
 * before. With enableMarquee on, the view keeps reporting focus, and a left compound drawable is
 * centered together with its text.
 */
package com.brarofen.chatroom.views.drawee

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

open class DraweeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    /**
     * True only when the current text is Spanned and holds at least one DraweeSpan; getImages and
     * verifyDrawable depend on it.
     */
    private var hasDraweeInText = false

    private var hasAnimatingSpan = false
    /**
     * Makes onAttach and onDetach run at most once per state change; the refresh runnable ends
     * itself once this is false.
     */
    private var isSpanAttached = false
    private val visibleRect = Rect()
    /**
     * Keeps the runnable from being posted twice; it is cleared by stopDraweeRefresh or by the
     * runnable when its conditions fail.
     */
    private var isDraweeRefreshing = false
    private val draweeRefreshInterval = 16L
    private val xuancaiRefreshInterval = 30L

    var enableMarquee = false

    private val draweeRefreshRunnable = object : Runnable {
        override fun run() {
            // Clearing the flag here lets a later scheduleDraweeRefresh post the loop again.
            if (!isDraweeRefreshing || !isAttachedToWindow || !isSpanAttached) {
                isDraweeRefreshing = false
                return
            }

            // Skips redraws while fully off screen but still reposts, so redrawing resumes once
            // the view scrolls back in.
            if (isShown && getLocalVisibleRect(visibleRect)) {
                invalidate()
            }

            postDelayed(this, draweeRefreshInterval)
        }
    }

    /** 炫彩效果：开启后在 span 已附加时持续重绘 **/
    var isXuancai = false

    override fun setText(text: CharSequence?, type: BufferType?) {
        // 1. 先解除旧文本中 span 的附加
        val hadAttachedSpan = isSpanAttached
        if (hasDraweeInText && hadAttachedSpan) {
            onDetach()
            // onDetach has already used the old flag to find the old spans; it is recomputed below
            // for the new text.
            hasDraweeInText = false
        }

        // 2. Update flag before the text is set
        if (text is Spanned) {
            val array = text.getSpans(0, text.length, DraweeSpan::class.java)
            hasDraweeInText = array.isNullOrEmpty().not()
        } else {
            hasDraweeInText = false
        }

        // Must come before onAttach, because getImages reads spans from the text now held by the
        // view.
        super.setText(text, type)

        if (hasDraweeInText && hadAttachedSpan) {
            onAttach()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onAttach()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onDetach()
    }

    override fun onStartTemporaryDetach() {
        super.onStartTemporaryDetach()
        onDetach()
    }

    override fun onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach()
        onAttach()
    }

    /**
     * 文本中含有 DraweeSpan 时，其 Drawable 也视为本 View 的 Drawable
     */
    override fun verifyDrawable(who: Drawable): Boolean {
        // Accepts every drawable once the text has spans, so span drawables can invalidate and
        // schedule on this view without being registered one by one.
        return super.verifyDrawable(who) || hasDraweeInText
    }

    private fun onAttach() {
        if (isSpanAttached) return
        // Recomputed from the current spans on each attach.
        hasAnimatingSpan = false
        getImages().forEach {
            it.onAttach(this)
            if (it.isAnimating()) {
                hasAnimatingSpan = true
            }
        }
        isSpanAttached = true

        if (hasAnimatingSpan) {
            scheduleDraweeRefresh()
        }
    }

    private fun onDetach() {
        if (!isSpanAttached) return

        stopDraweeRefresh()

        getImages().forEach {
            // Drops pending scheduled callbacks of each span drawable before the span itself
            // detaches.
            it.drawable?.let { d ->
                unscheduleDrawable(d)
            }
            it.onDetach()
        }
        isSpanAttached = false
        hasAnimatingSpan = false
    }

    /**
     * Sets the flag even when detached, but starts the loop only when the view and its spans are
     * attached.
     */
    fun notifyAnimationStarted() {
        hasAnimatingSpan = true
        if (isAttachedToWindow && isSpanAttached) {
            scheduleDraweeRefresh()
        }
    }

    private fun scheduleDraweeRefresh() {
        if (isDraweeRefreshing) return
        isDraweeRefreshing = true
        post(draweeRefreshRunnable)
    }

    private fun stopDraweeRefresh() {
        isDraweeRefreshing = false
        removeCallbacks(draweeRefreshRunnable)
    }

    private fun getImages(): Array<DraweeSpan> {
        // hasDraweeInText is set only for Spanned input, and the length check skips the lookup for
        // empty text.
        return if (hasDraweeInText && length() > 0) {
            val spanned = text as Spanned
            spanned.getSpans(0, length(), DraweeSpan::class.java)
        } else {
            arrayOf()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Shifts drawing so drawable plus text sit centered, e.g. width 300, drawable 40, padding
        // 8, text 100 gives 148 and a shift of (300 - 148) / 2 = 76.
        compoundDrawables[0]?.let {
            val textDrawableWidth = it.intrinsicWidth + compoundDrawablePadding + getPaint().measureText(
                text.toString().trim()
            ).toInt()
            canvas.save()
            canvas.translate((width - textDrawableWidth) / 2f, 0f)
        }
        try {
            super.onDraw(canvas)
            if (isSpanAttached) {
                // Each draw schedules the next one 30 ms later, so with isXuancai on the view
                // repaints continuously while spans are attached.
                if (isXuancai) {
                    postInvalidateDelayed(xuancaiRefreshInterval)
                }
            }
        } catch (e: Exception) {
            // Drawing errors are printed and swallowed instead of propagating.
            e.printStackTrace()
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE && isAttachedToWindow && isSpanAttached) {
            if (hasAnimatingSpan) scheduleDraweeRefresh()
        } else if (visibility != View.VISIBLE) {
            stopDraweeRefresh()
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        if (enableMarquee) {
            // Marquee effect scene, only forward gaining focus
            if (hasWindowFocus) {
                super.onWindowFocusChanged(true)
            }
        } else {
            super.onWindowFocusChanged(hasWindowFocus)
        }

        // The refresh loop follows window focus: gained restarts it if animating, lost stops it.
        if (hasWindowFocus && hasAnimatingSpan && isSpanAttached) {
            scheduleDraweeRefresh()
        } else if (!hasWindowFocus) {
            stopDraweeRefresh()
        }
    }

    override fun isFocused(): Boolean {
        // Always reports focused while enableMarquee is on.
        return if (enableMarquee) {
            true
        } else {
            super.isFocused()
        }
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        // Focus-loss events are dropped under marquee; focus gains still go through.
        if (enableMarquee && !focused) {
            return
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
    }
}
