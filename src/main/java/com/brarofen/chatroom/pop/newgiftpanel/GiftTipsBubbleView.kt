/*
 * Shows a tip bubble with a downward arrow in a PopupWindow above a grid cell, optionally ending
 * in a tappable highlighted "详情" suffix. configure builds the styled text, measures it and fixes
 * the bubble size; show then reads the cell's window position, picks the arrow side by comparing
 * the cell centre with the container centre, clamps the bubble inside the container and hands the
 * geometry to BubbleContentView for drawing and touch handling. configure must run before show,
 * because show returns early while the size is still zero. Each show dismisses any earlier popup
 * and re-arms the main-thread auto-hide timer.
 */
package com.brarofen.chatroom.pop.newgiftpanel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.brarofen.android.uitl.DimensionUtil

/**
 * 礼物 Tips 气泡。
 *
 * 以 PopupWindow 显示在目标格子上方，带向下箭头指向目标位置。
 * 点击气泡内"详情"时回调 [detailTapHandler]。
 */
class GiftTipsBubbleView(private val context: Context) {

    // ── 外部配置 ──────────────────────────────────────────────────

    /** 箭头宽度（px），默认 dp2px(9) */
    var arrowWidth: Float = DimensionUtil.dp2px(9f).toFloat()

    /** 箭头高度（px），默认 dp2px(4) */
    var arrowHeight: Float = DimensionUtil.dp2px(4f).toFloat()

    /** 气泡内容区左内边距，默认 dp2px(5) */
    var contentPaddingLeft: Float = DimensionUtil.dp2px(5f).toFloat()

    /** 气泡内容区上内边距，默认 dp2px(4) */
    var contentPaddingTop: Float = DimensionUtil.dp2px(4f).toFloat()

    /** 气泡内容区右内边距，默认 dp2px(5) */
    var contentPaddingRight: Float = DimensionUtil.dp2px(5f).toFloat()

    /** 气泡内容区底内边距（不含箭头），默认 dp2px(4) */
    var contentPaddingBottom: Float = DimensionUtil.dp2px(4f).toFloat()

    /** 气泡背景圆角，默认 dp2px(5) */
    var cornerRadius: Float = DimensionUtil.dp2px(5f).toFloat()

    /** 距屏幕边缘最小边距，默认 dp2px(15) */
    var screenMargin: Float = DimensionUtil.dp2px(15f).toFloat()

    /** 文字最大宽度（px），默认 dp2px(200) */
    var maxTextWidth: Float = DimensionUtil.dp2px(200f).toFloat()

    /**
     * 箭头 x 方向目标偏移（px）。
     * 目标在右半屏时从格子左边缘向右偏移，在左半屏时从格子右边缘向左偏移。
     */
    var targetOffsetX: Float = DimensionUtil.dp2px(20f).toFloat()

    /**
     * 箭头 y 方向目标偏移（px）。
     * 正值 = 箭头向目标下方偏移。
     */
    var targetOffsetY: Float = DimensionUtil.dp2px(20f).toFloat()

    /** 自动隐藏延迟（ms），0 = 不自动隐藏，默认 5000ms。 */
    var autoHideDurationMs: Long = 5000L

    /** 点击气泡内"详情"的回调 */
    var detailTapHandler: (() -> Unit)? = null

    // ── 内部状态 ──────────────────────────────────────────────────

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Holds only the popup currently on screen; hide dismisses it and clears this reference.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * These sizes are written by configure; a zero value makes show do nothing.
     */
    private var bubbleWidth = 0f
    private var bubbleHeight = 0f
    private var textWidth = 0f
    /**
     * Recomputed on every show and clamped so the arrow base stays clear of the rounded corners.
     */
    private var arrowOffsetX = 0f   // 箭头 x 在气泡内的位置

    private var textLayout: Layout? = null
    /**
     * Index where the " 详情" suffix begins, or -1 when there is no link; the content view only
     * checks whether it is negative.
     */
    private var detailStart = -1
    /**
     * A single Runnable instance, so removeCallbacks can cancel exactly the pending auto-hide.
     */
    private val hideRunnable = Runnable { hide() }

    // ── 公开 API ──────────────────────────────────────────────────

    /**
     * 配置气泡文字和样式。必须在 [show] 前调用。
     *
     * @param tipsIntro   介绍文字
     * @param explainUrl  说明页 URL，非空时附加"详情"链接
     */
    fun configure(tipsIntro: String, explainUrl: String?) {
        val ssb = SpannableStringBuilder(tipsIntro)
        // Reset first so that a later call without a URL also clears the link from an earlier
        // call.
        detailStart = -1
        if (!explainUrl.isNullOrEmpty()) {
            val start = ssb.length
            val detailText = " 详情"
            ssb.append(detailText)
            detailStart = start
            // The highlight covers 3 characters, which is the leading space plus the two-character
            // label.
            ssb.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF6691")),
                start,
                start + 3,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Width is measured as one unbroken line and capped, so text longer than maxTextWidth
        // wraps inside the StaticLayout below.
        textWidth = minOf(measureTextWidth(ssb), maxTextWidth)
        val textHeight = getTextHeight()
        bubbleWidth = textWidth + contentPaddingLeft + contentPaddingRight
        // getTextHeight gives one line's ascent-to-descent height; the arrow height is added
        // because the arrow is drawn inside the same view.
        bubbleHeight = textHeight + contentPaddingTop + contentPaddingBottom + arrowHeight
        // The layout uses the capped width, so its wrapping matches the bubble width computed
        // above.
        textLayout = StaticLayout.Builder.obtain(ssb, 0, ssb.length, getTextPaint(), textWidth.toInt())
            .build()
    }

    /**
     * 将气泡显示为浮层，盖在容器上方。
     *
     * @param cellView      格子视图（取绝对位置用）
     * @param container     挂载浮层的容器 ViewGroup
     */
    fun show(cellView: View, container: ViewGroup) {
        // Guards against show being called before configure has set a size.
        if (bubbleWidth <= 0 || bubbleHeight <= 0) return
        // Dismisses any bubble already shown by this instance, so at most one is visible.
        hide()

        // 计算目标箭头在窗口中的位置（考虑 offset）
        val loc = IntArray(2)
        // Window coordinates are used so they can go straight into showAtLocation.
        cellView.getLocationInWindow(loc)
        val cellW = cellView.width
        val cellH = cellView.height
        val targetCenterX = loc[0].toFloat() + cellW / 2f
        val targetRight   = loc[0].toFloat() + cellW
        val targetTop     = loc[1]

        // Takes the larger of width and measuredWidth, which covers a container whose width is
        // still 0 before layout.
        val containerW = container.width.coerceAtLeast(container.measuredWidth)
        val screenCenterX = containerW / 2f

        // 右半屏→气泡向左展开，箭头靠右；左半屏→气泡向右展开，箭头靠左
        val targetIsRight = targetCenterX > screenCenterX
        // For a cell in the right half the arrow starts from the cell's left edge and moves right
        // by targetOffsetX; in the left half it starts from the right edge and moves left.
        val baseArrowX = if (targetIsRight) loc[0].toFloat() else targetRight
        val arrowX = if (targetIsRight) baseArrowX + targetOffsetX else baseArrowX - targetOffsetX
        // The arrow tip sits targetOffsetY below the cell's top, so a positive offset points into
        // the cell.
        val arrowY = targetTop.toFloat() + targetOffsetY

        // 气泡左边缘 x，让箭头落在 arrowX
        val baseMargin = DimensionUtil.dp2px(20f).toFloat()
        val margin = if (targetIsRight) baseMargin else baseMargin
        // Puts the arrow margin px from the bubble's right edge for right-side cells, or from its
        // left edge otherwise; for example arrowX 900, bubbleWidth 300 and margin 60 give rawX 900
        // - 240 = 660.
        val rawX = arrowX - (if (targetIsRight) bubbleWidth - margin else margin)
        // Clamps the left edge to at least screenMargin and at most containerW - bubbleWidth; with
        // containerW 1080 the upper bound is 780, so 660 is kept.
        val bubbleX = maxOf(
            maxOf(screenMargin, 0f),
            minOf(minOf(containerW - bubbleWidth, containerW - screenMargin), rawX)
        )
        // 箭头在气泡内的相对位置（限制在圆角范围内）
        arrowOffsetX = arrowX - bubbleX
        // For example width 300, radius 15 and arrow width 27 limit the offset to between 28.5 and
        // 271.5.
        arrowOffsetX = maxOf(
            cornerRadius + arrowWidth / 2f,
            minOf(bubbleWidth - cornerRadius - arrowWidth / 2f, arrowOffsetX)
        )
        // The view's bottom edge is the arrow tip, so subtracting the full height puts the tip
        // exactly at arrowY.
        val bubbleY = arrowY - bubbleHeight

        // A new view is created on each show, carrying a snapshot of the current geometry, text
        // and callback.
        val bubbleView = BubbleContentView(context)
        bubbleView.setup(
            width = bubbleWidth.toInt(),
            height = bubbleHeight.toInt(),
            cornerR = cornerRadius,
            arrowH = arrowHeight,
            arrowW = arrowWidth,
            arrowOffX = arrowOffsetX,
            padL = contentPaddingLeft,
            padT = contentPaddingTop,
            layout = textLayout,
            detailS = detailStart,
            handler = detailTapHandler
        )

        val popup = PopupWindow(
            bubbleView,
            bubbleWidth.toInt(),
            bubbleHeight.toInt()
        ).apply {
            // Not focusable, so the popup takes no focus; the outside-touchable flag works
            // together with the background drawable set below.
            isOutsideTouchable = true
            isFocusable = false          // 不抢夺焦点
            setBackgroundDrawable(BitmapDrawable())
        }
        // NO_GRAVITY makes the x and y values absolute positions in the container's window.
        popup.showAtLocation(container, Gravity.NO_GRAVITY, bubbleX.toInt(), bubbleY.toInt())
        popupWindow = popup

        // Starts the auto-hide countdown only after the popup is stored, so that hideRunnable
        // dismisses this popup.
        scheduleHide()
    }

    /** 手动隐藏气泡。 */
    fun hide() {
        // Cancels any pending auto-hide first, so a timer started by an earlier show cannot close
        // a later bubble.
        mainHandler.removeCallbacks(hideRunnable)
        popupWindow?.dismiss()
        popupWindow = null
    }

    // ── 定时隐藏 ─────────────────────────────────────────────────

    private fun scheduleHide() {
        mainHandler.removeCallbacks(hideRunnable)
        // A value of zero or less keeps the bubble up until hide is called.
        if (autoHideDurationMs > 0) {
            mainHandler.postDelayed(hideRunnable, autoHideDurationMs)
        }
    }

    // ── 测量辅助 ─────────────────────────────────────────────────

    private fun measureTextWidth(ssb: SpannableStringBuilder): Float {
        // Measures the plain string; the colour span does not affect width.
        return getTextPaint().measureText(ssb.toString())
    }

    private fun getTextHeight(): Float {
        val p = getTextPaint()
        val fm = p.fontMetrics
        // Ascent is negative, so descent minus ascent is the full height of one line.
        return fm.descent - fm.ascent
    }

    private fun getTextPaint(): TextPaint = textViewPaint

    companion object {
        /**
         * Shared by every instance through the companion, so measuring and layout all use the same
         * 11dp paint.
         */
        private val textViewPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#333333")
            textSize = DimensionUtil.dp2px(11f).toFloat()
        }
    }

    // ── 内部 View ─────────────────────────────────────────────────

    private class BubbleContentView(context: Context) : View(context) {

        /**
         * Semi-transparent white fill with a soft shadow offset 2px downward.
         */
        private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#E6FFFFFF")
            setShadowLayer(2f, 0f, 2f, Color.parseColor("#29000000"))
        }
        private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.TRANSPARENT
            setShadowLayer(2f, 0f, 2f, Color.parseColor("#29000000"))
        }

        private val path = Path()
        /**
         * Bubble size in px as passed by setup; drawing uses these values rather than the view's
         * measured size.
         */
        private var w = 0
        private var h = 0
        private var cornerRadius = 0f
        private var arrowHeight = 0f
        private var arrowWidth = 0f
        private var arrowOffsetX = 0f    // 箭头 x 在 View 内的位置
        private var paddingLeft = 0f
        private var paddingTop = 0f
        private var textLayout: Layout? = null
        private var detailStart = -1
        private var detailTapHandler: (() -> Unit)? = null

        /**
         * Must be called before the view is drawn; it stores geometry only and does not request a
         * redraw.
         */
        fun setup(
            width: Int, height: Int,
            cornerR: Float,
            arrowH: Float,
            arrowW: Float,
            arrowOffX: Float,
            padL: Float,
            padT: Float,
            layout: Layout?,
            detailS: Int,
            handler: (() -> Unit)?
        ) {
            this.w = width
            this.h = height
            this.cornerRadius = cornerR
            this.arrowHeight = arrowH
            this.arrowWidth = arrowW
            this.arrowOffsetX = arrowOffX
            this.paddingLeft = padL
            this.paddingTop = padT
            this.textLayout = layout
            this.detailStart = detailS
            this.detailTapHandler = handler
        }

        init {
            // Software rendering ensures the paints' setShadowLayer shadow is drawn for the path
            // shape.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            // The rounded body ends arrowHeight above the view's bottom; the strip below holds
            // only the arrow.
            val bubbleBottom = h - arrowHeight
            val arrowHalfW = arrowWidth / 2f

            // 路径：逆时针，从箭头尖起
            path.reset()
            // The outline starts at the arrow tip on the bottom edge and runs counter-clockwise
            // through the four corner arcs back to the arrow's left base.
            path.moveTo(arrowOffsetX, h.toFloat())                   // 箭头尖
            path.lineTo(arrowOffsetX + arrowHalfW, bubbleBottom)     // 箭头右斜边
            path.lineTo(w - cornerRadius, bubbleBottom)              // 底部直线右段
            // Each arcTo sweeps -90 degrees inside a 2·radius square, turning one corner
            // counter-clockwise.
            path.arcTo(RectF(w - 2 * cornerRadius, bubbleBottom - 2 * cornerRadius, w.toFloat(), bubbleBottom), 90f, -90f)
            path.lineTo(w.toFloat(), cornerRadius)                   // 右边
            path.arcTo(RectF(w - 2 * cornerRadius, 0f, w.toFloat(), 2 * cornerRadius), 0f, -90f)
            path.lineTo(cornerRadius, 0f)                            // 顶部
            path.arcTo(RectF(0f, 0f, 2 * cornerRadius, 2 * cornerRadius), -90f, -90f)
            path.lineTo(0f, bubbleBottom - cornerRadius)             // 左边
            path.arcTo(RectF(0f, bubbleBottom - 2 * cornerRadius, 2 * cornerRadius, bubbleBottom), 180f, -90f)
            path.lineTo(arrowOffsetX - arrowHalfW, bubbleBottom)     // 箭头左斜边
            path.close()

            // 阴影层
            canvas.saveLayer(0f, 0f, w.toFloat(), h.toFloat(), shadowPaint)
            // The first path draw happens inside an offscreen layer; the restore composites it
            // with shadowPaint before the plain fill is drawn on top.
            canvas.drawPath(path, bgPaint)
            canvas.restore()
            // 背景
            canvas.drawPath(path, bgPaint)

            // 内容文字
            textLayout?.let { layout ->
                canvas.save()
                // Moves the origin to the content padding so the layout draws from its own (0, 0).
                canvas.translate(paddingLeft, paddingTop)
                layout.draw(canvas)
                canvas.restore()
            }
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            // Every event is consumed, but only the finger-up event can trigger the callback.
            if (event.action != MotionEvent.ACTION_UP) return true
            // With no link there is no tap target, so touches are simply consumed.
            if (detailStart < 0) return true
            // 检测是否点在"详情"区域（按文字右侧区域判定）
            val textRight = paddingLeft + (textLayout?.width ?: 0)
            // The tap zone is the rightmost 30% of the text area, capped at 50px; for textRight
            // 200 the zone is 50px wide, so taps with x above 150 call the handler.
            val tapZoneWidth = minOf(textRight * 0.3f, 50f)
            if (event.x > textRight - tapZoneWidth) {
                detailTapHandler?.invoke()
            }
            return true
        }
    }
}
