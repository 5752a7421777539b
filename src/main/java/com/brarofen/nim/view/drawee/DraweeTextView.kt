/*
 * Plays images from DraweeSpans inside a TextView by tying the spans' lifecycle to the view's.
 * Window attach, temporary detach and each setText call onAttach or onDetach, which hand the view
 * to every DraweeSpan in the text or take it back. While any span animates, a self-reposting
 * runnable invalidates the view every 16 ms; it stops on detach, when the view is not visible and
 * when the window loses focus. Separately, isXuancai re-invalidates 30 ms after every draw, and
 * enableMarquee makes the view report focus at all times.
 */
package com.brarofen.nim.view.drawee

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

/**
 * 支持 Glide+Span 动图在 Text 中播放的 TextView.
 * - 仅当存在动画 Span 时，按固定间隔调度触发重绘，避免无效 invalidate
 * - 提供生命周期、可见性、窗口焦点的统一检测
 */
open class DraweeTextView : TextView {
    constructor(context: Context) : this(context, null as AttributeSet?) {

    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    }

    /**
     * 为 true 时，Span 已挂载期间按固定间隔持续重绘
     */
    var isXuancai: Boolean = false
    var enableMarquee: Boolean = false
    /**
     * Recomputed only when the new text is Spanned; getImages reads spans only while this is true.
     */
    private var hasDraweeInText: Boolean = false
    /**
     * True between onAttach and onDetach; guards both, so spans are never attached or detached
     * twice in a row.
     */
    private var isSpanAttached: Boolean = false
    private var hasAnimatingSpan: Boolean = false
    /**
     * Guards the loop so that at most one chain of draweeRefreshRunnable is posted at a time.
     */
    private var isDraweeRefreshing: Boolean = false
    private val visibleRect: Rect = Rect()

    override fun setText(text: CharSequence?, type: BufferType?) {
        // Spans of the old text are detached before it is replaced and the new spans attached
        // afterwards, but only when spans were already attached; otherwise onAttachedToWindow
        // attaches them later.
        val hadAttached: Boolean = isSpanAttached
        if (hasDraweeInText && hadAttached) {
            onDetach()
            hasDraweeInText = false
        }
        if (text is Spanned) {
            hasDraweeInText = text.getSpans(0, text.length, DraweeSpan::class.java).isNotEmpty()
        }

        super.setText(text, type)
        if (hasDraweeInText && hadAttached) {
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

    override fun verifyDrawable(who: Drawable): Boolean {
        // Accepting any drawable while the text has spans lets the span images, whose callback is
        // this view, invalidate it.
        return super.verifyDrawable(who) || hasDraweeInText
    }

    /**
     * hasAnimatingSpan is rebuilt after each span is attached, since span.onAttach restarts
     * stopped animations; an image still loading reports later through notifyAnimationStarted.
     */
    private fun onAttach() {
        if (!isSpanAttached) {
            hasAnimatingSpan = false
            val spans: Array<DraweeSpan> = getImages()
            for (s in spans) {
                s.onAttach(this)
                if (s.isAnimating) {
                    hasAnimatingSpan = true
                }
            }
            isSpanAttached = true
            if (hasAnimatingSpan) {
                scheduleDraweeRefresh()
            }
        }
    }

    private fun getImages(): Array<DraweeSpan> {
        if (hasDraweeInText && length() > 0) {
            return (text as Spanned).getSpans(0, length(), DraweeSpan::class.java)
        } else {
            return emptyArray()
        }
    }

    private fun onDetach() {
        if (!isSpanAttached) return
        stopDraweeRefresh()
        val spans: Array<DraweeSpan> = getImages()
        for (s in spans) {
            val d: Drawable? = s.getDrawable()
            if (d != null) {
                // Removes frame callbacks scheduled on this view for the span's wrapper drawable
                // before the span drops its callback.
                unscheduleDrawable(d)
            }
            s.onDetach()
        }
        isSpanAttached = false
        hasAnimatingSpan = false
    }

    /**
     * DraweeSpan 通知开始播放, 触发调度。
     */
    fun notifyAnimationStarted() {
        // The flag is recorded even when detached, but the loop starts only while the view is
        // attached to the window with its spans attached.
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

    private val draweeRefreshInterval: Long = 16
    private val xuancaiRefreshInterval: Long = 30

    private val draweeRefreshRunnable: Runnable = object : Runnable {
        override fun run() {
            // Ends the loop and clears the flag once it is stopped, the view leaves the window or
            // the spans are detached, so a later scheduleDraweeRefresh can start it again.
            if (!isDraweeRefreshing || !isAttachedToWindow || !isSpanAttached) {
                isDraweeRefreshing = false
                return
            }
            // Redraws only when shown and at least partly on screen, but keeps reposting so
            // drawing resumes when the view scrolls back.
            if (isShown() && getLocalVisibleRect(visibleRect)) {
                invalidate()
            }
            postDelayed(this, draweeRefreshInterval)
        }
    }

    override fun onDraw(canvas: Canvas) {
        //如果是绘制文字和图标，图标在左侧，此时文字的x坐标需要加上图标的宽度，这里需要计算x的偏移量
        val cps: Array<Drawable?> = getCompoundDrawables()
        // With a left compound drawable, the canvas is shifted so the drawable, padding and
        // trimmed text are centred as a group: width 300, drawable 40, padding 10 and text 150
        // give offsetX (300 - 200) / 2 = 50.
        if (cps[0] != null) {
            val paddingWidth: Int = cps[0]!!.intrinsicWidth + getCompoundDrawablePadding()
            val currentText: String = getText().toString().trim()
            val textWidth: Int = (getPaint().measureText(currentText)).toInt()
            canvas.save()
            val offsetX: Float = (width - (paddingWidth + textWidth)) / 2.0f
            //将画布坐标系向左偏移offsetX
            canvas.translate(offsetX, 0f)
        }

        try {
            super.onDraw(canvas)
            // Each draw schedules another 30 ms later, so while spans are attached the view
            // redraws continuously, animating or not.
            if (isSpanAttached && isXuancai) {
                postInvalidateDelayed(xuancaiRefreshInterval)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Any visibility other than VISIBLE stops the loop; becoming visible restarts it only if a
        // span is animating.
        if ((visibility == View.VISIBLE) && isAttachedToWindow && isSpanAttached) {
            if (hasAnimatingSpan) {
                scheduleDraweeRefresh()
            }
        } else if (visibility != View.VISIBLE) {
            stopDraweeRefresh()
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        // With enableMarquee, focus loss is not passed to TextView, so its marquee keeps running;
        // the refresh loop still stops below.
        if (enableMarquee) {
            if (hasWindowFocus) {
                super.onWindowFocusChanged(true)
            }
        } else {
            super.onWindowFocusChanged(hasWindowFocus)
        }

        if (hasWindowFocus && hasAnimatingSpan && isSpanAttached) {
            scheduleDraweeRefresh()
        } else if (!hasWindowFocus) {
            stopDraweeRefresh()
        }
    }

    /**
     * TextView runs a marquee only for a focused or selected view, so enableMarquee reports focus
     * unconditionally.
     */
    override fun isFocused(): Boolean {
        if (enableMarquee) {
            return true
        } else {
            return super.isFocused()
        }
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        // Focus loss is swallowed while enableMarquee is set.
        if (enableMarquee && !focused) {
        } else {
            super.onFocusChanged(focused, direction, previouslyFocusedRect)
        }
    }
}
