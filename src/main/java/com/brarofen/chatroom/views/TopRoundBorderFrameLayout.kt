/*
 * Draws a panel whose top two corners are rounded, inside the padding. Children and an optional
 * fill colour are clipped to that shape. A thin stroke is drawn along the top edge and both top
 * arcs. Values from XML attributes or the setters are stored in fields and copied to the two
 * paints. onSizeChanged and the radius setter rebuild both paths, and dispatchDraw clips, fills,
 * draws the children, then strokes. The paths are only built from a known size, so nothing is
 * shaped before the first size change.
 */
package com.brarofen.chatroom.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout

import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.chatroom.R

/**
 * 仅当前 View 的**上方两角**圆角 + 可选细边；填充与描边均在 View 内完成。
 */
class TopRoundBorderFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Default radius of 12dp in pixels; rebuildPaths limits it to half the inner width when it
     * builds the paths.
     */
    private var cornerRadiusPx: Float = DimensionUtil.dp2px(12f).toFloat()
    /** 底色；`0` 表示不绘制底色（仅圆角裁剪与描边） */
    private var fillColor: Int = Color.TRANSPARENT

    private var borderWidthPx: Float = DimensionUtil.dp2px(1f).toFloat()
    /** 上沿描边色；`alpha == 0` 可关闭（与圆角裁剪无关） */
    private var borderColor: Int = Color.argb(80, 255, 255, 255)

    /**
     * fillPath is a closed outline used both as the clip and for the fill; borderPath is an open
     * outline that is only stroked.
     */
    private val fillPath = Path()
    private val borderPath = Path()
    private val rect = RectF()

    private val fillPaint= Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }

    init {
        // Lets the view draw itself, so its own drawing is not skipped as it would be for a plain
        // container.
        setWillNotDraw(false)
        attrs?.let { readAttrs(it) }
    }

    private fun readAttrs(attrs: AttributeSet) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.TopRoundBorderFrameLayout)
        cornerRadiusPx = a.getDimension(R.styleable.TopRoundBorderFrameLayout_trbf_corner_radius, cornerRadiusPx)
        fillColor = a.getColor(R.styleable.TopRoundBorderFrameLayout_trbf_fill_color, fillColor)
        borderWidthPx = a.getDimension(R.styleable.TopRoundBorderFrameLayout_trbf_border_width, borderWidthPx)
        borderColor = a.getColor(R.styleable.TopRoundBorderFrameLayout_trbf_border_color, borderColor)
        // The typed array must be recycled once all four values have been read.
        a.recycle()
        // Copies the parsed colours and width into the paints, because dispatchDraw draws with the
        // paints, not the fields.
        applyPaintColors()
    }

    private fun applyPaintColors() {
        fillPaint.color = fillColor
        borderPaint.color = borderColor
        borderPaint.strokeWidth = borderWidthPx
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rebuildPaths(w.toFloat(), h.toFloat())
    }

    /**
     * Worked example: width 300, no padding, radius 12 gives maxRx 150 and a radius of 12; a
     * 20px-wide view clamps a 12px radius to 10, and a negative radius becomes 0.
     */
    private fun rebuildPaths(width: Float, height: Float) {
        val l = paddingLeft.toFloat()
        val t = paddingTop.toFloat()
        val r = width - paddingRight
        val b = height - paddingBottom

        val maxRx = (r - l) / 2f
        val rPreview = cornerRadiusPx.coerceAtMost(maxRx).coerceAtLeast(0f)
        rect.set(l, t, r, b)
        fillPath.reset()
        // Radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so only the
        // top corners are rounded.
        val radii = floatArrayOf(
            rPreview, rPreview,
            rPreview, rPreview,
            0f, 0f,
            0f, 0f
        )
        fillPath.addRoundRect(rect, radii, Path.Direction.CW)

        borderPath.reset()
        val rb = rPreview
        // A zero radius or an empty rectangle falls back to a straight line across the top.
        if (rb <= 0f || r <= l || b <= t) {
            borderPath.moveTo(l, t)
            borderPath.lineTo(r, t)
        } else {
            // Starts where the left arc meets the side, sweeps 180°→270° up to the top edge, runs
            // across, then sweeps 270°→360°; the sides and bottom are not stroked.
            borderPath.moveTo(l, t + rb)
            borderPath.arcTo(l, t, l + rb * 2f, t + rb * 2f, 180f, 90f, false)
            borderPath.lineTo(r - rb, t)
            borderPath.arcTo(r - rb * 2f, t, r, t + rb * 2f, 270f, 90f, false)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        val vw = width
        val vh = height
        // A view with no area has nothing to clip, so the children are drawn unclipped.
        if (vw <= 0 || vh <= 0) {
            super.dispatchDraw(canvas)
            return
        }
        canvas.save()
        // Clips to the same intersection on every level; the call that takes a Region.Op is
        // deprecated from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canvas.clipPath(fillPath)
        } else {
            @Suppress("DEPRECATION")
            canvas.clipPath(fillPath, Region.Op.INTERSECT)
        }
        // A transparent colour equals 0, so a zero value skips the fill entirely.
        if (fillColor != Color.TRANSPARENT) {
            canvas.drawPath(fillPath, fillPaint)
        }
        super.dispatchDraw(canvas)
        // Restoring before the stroke keeps the border out of the clip, so the half of the stroke
        // lying outside the outline stays visible.
        canvas.restore()

        // Reads the top ARGB byte; the default argb(80, …) gives 80, so it is drawn.
        val alpha = (borderColor ushr 24) and 0xFF
        if (borderWidthPx > 0f && alpha != 0) {
            canvas.drawPath(borderPath, borderPaint)
        }
    }

    fun setTopCornerRadiusPx(px: Float) {
        cornerRadiusPx = px
        // Uses the current size; before layout that is 0×0, and onSizeChanged rebuilds the paths
        // later.
        rebuildPaths(width.toFloat(), height.toFloat())
        invalidate()
    }

    fun setTopCornerRadiusDp(dp: Float) {
        setTopCornerRadiusPx(DimensionUtil.dp2px(dp).toFloat())
    }

    /** 底色；`0` 表示不绘制底色 */
    fun setPanelFillColor(color: Int) {
        // Colour changes do not affect the geometry, so only a redraw is requested.
        fillColor = color
        fillPaint.color = color
        invalidate()
    }

    /** 描边宽度；`<=0` 则不画描边（仍有圆角裁剪与可选底色） */
    fun setTopBorderWidthPx(px: Float) {
        // The stroke width does not change the path, so no rebuild is needed.
        borderWidthPx = px
        borderPaint.strokeWidth = px
        invalidate()
    }

    fun setTopBorderWidthDp(dp: Float) {
        setTopBorderWidthPx(DimensionUtil.dp2px(dp).toFloat())
    }

    fun setTopBorderColor(color: Int) {
        borderColor = color
        borderPaint.color = color
        invalidate()
    }
}
