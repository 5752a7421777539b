/*
 * Draws an animated guard border over its children: a rounded-rectangle stroke in three blurred
 * layers, plus a diagonal light beam that sweeps left to right inside the rounded shape. size
 * changes rebuild the paths, shaders and blur filters, and dispatchDraw paints them using the
 * current progress and alpha fields. start() runs a loop of phases: a slide phase in which the
 * beam sweeps and the border fades out during its last 1200 ms, then a hidden hold of 11300 ms,
 * then a border fade-in, then the slide again. Each loop carries a generation number, so callbacks
 * from a stopped or restarted loop do nothing.
 */
package com.brarofen.chatroom.views.guard

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import com.brarofen.chatroom.R

import kotlin.ReplaceWith

/**
 * Absolute computed guard border view.
 * Border strokes and corners are drawn directly; the beam uses reusable shaders
 * so sliding motion does not recreate Paint state or rebuild blur path geometry.
 */
class AbsoluteGuardBorderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val FADE_IN_BORDER_DURATION_MS = 1200L
        private const val FADE_OUT_DURATION_MS = 1200L
        /**
         * Length of the fully hidden pause between the end of one sweep and the start of the next
         * border fade-in.
         */
        private const val HIDDEN_HOLD_DURATION_MS = 11300L
        /**
         * Used both for how far past each edge the beam starts and ends, and for the widths of the
         * beam gradient bands.
         */
        private const val BEAM_WIDTH_DP = 55f
        private const val BORDER_STROKE_WIDTH_DP = 3.08f

        private val BORDER_COLORS = intArrayOf(
            Color.parseColor("#D8B8F0"),
            Color.parseColor("#A880C8"),
            Color.parseColor("#4A3868"),
            Color.parseColor("#2A2040")
        )
        /**
         * Paired with BORDER_COLORS by index, so both arrays must have the same length for
         * LinearGradient.
         */
        private val BORDER_COLOR_STOPS = floatArrayOf(0f, 0.35f, 0.72f, 1f)

        private val BEAM_CORE_COLORS = intArrayOf(
            Color.TRANSPARENT,
            Color.parseColor("#55E8C4ED"),
            Color.parseColor("#80E8C4ED"),
            Color.parseColor("#95E8C4ED"),
            Color.parseColor("#A0E8C4ED"),
            Color.parseColor("#95E8C4ED"),
            Color.parseColor("#80E8C4ED"),
            Color.parseColor("#55E8C4ED"),
            Color.TRANSPARENT
        )
        /**
         * Symmetric around 0.5, so the band peaks at its centre; the transparent end colours with
         * CLAMP leave everything outside the band untouched.
         */
        private val BEAM_CORE_STOPS = floatArrayOf(0f, 0.12f, 0.25f, 0.38f, 0.5f, 0.62f, 0.75f, 0.88f, 1f)

        private val BEAM_HALO_COLORS = intArrayOf(
            Color.TRANSPARENT,
            Color.parseColor("#55E8C4ED"),
            Color.TRANSPARENT
        )
        /**
         * Under CLAMP, positions before 0.2 and after 0.8 take the transparent end colours, so the
         * halo band fills only the middle of its gradient span.
         */
        private val BEAM_HALO_STOPS = floatArrayOf(0.2f, 0.5f, 0.8f)
    }

    private val borderRect = RectF()
    private val borderPath = Path()
    private val beamClipPath = Path()

    private val borderGlowOuterPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    private val borderGlowMidPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    private val borderCorePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    private val shimmerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        isDither = true
    }
    /**
     * Reused for every frame's beam placement instead of being allocated per draw.
     */
    private val beamShaderMatrix = Matrix()

    private var borderGradient: LinearGradient? = null
    private var coreBeamGradient: LinearGradient? = null
    private var haloBeamGradient: LinearGradient? = null
    private var blurMaskOuter: BlurMaskFilter? = null
    private var blurMaskMid: BlurMaskFilter? = null

    /**
     * Only read in rebuildPaths, so a new value takes effect on the next size change.
     */
    var cornerRadiusRatio: Float = 0.14f
    /**
     * Length of the whole slide phase, including the border fade-out at its end.
     */
    var animationDurationMs: Long = 2500L
    /**
     * Not read from XML attributes; it can only be set in code.
     */
    var shimmerAngleDeg: Float = 45f
    var autoStart: Boolean = false

    private var isRunning = false
    private var phaseAnimator: ValueAnimator? = null
    private var holdRunnable: Runnable? = null
    /**
     * Incremented by start() and stop(); posted runnables and animator callbacks capture the value
     * and ignore themselves once it has moved on.
     */
    private var loopGeneration = 0L

    /**
     * Beam position from 0 (fully left of the border) to 1 (fully right); the two alphas below
     * scale the base alphas of the paints.
     */
    private var shimmerProgress = 0f
    private var borderAlpha = 0f
    private var beamAlpha = 0f

    private var baseStrokeWidth = 0f
    private var cornerRadius = 0f
    private var beamCenterY = 0f
    private var beamStartX = 0f
    /**
     * Distance covered from progress 0 to 1; see rebuildPaths for how it is derived.
     */
    private var beamTravel = 0f

    init {
        setWillNotDraw(false)
        clipChildren = false
        clipToPadding = false
        // isRunning is still false here, so this resolves to no extra layer.
        updateLayerType()

        val ta = context.obtainStyledAttributes(attrs, R.styleable.AbsoluteGuardBorderView)
        cornerRadiusRatio = ta.getFloat(R.styleable.AbsoluteGuardBorderView_ag_cornerRadiusRatio, cornerRadiusRatio)
        animationDurationMs = ta.getInt(
            R.styleable.AbsoluteGuardBorderView_ag_animationDurationMs,
            animationDurationMs.toInt()
        ).toLong()
        autoStart = ta.getBoolean(R.styleable.AbsoluteGuardBorderView_ag_autoStart, autoStart)
        ta.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Paths, gradients and blur radii all depend on the view size and density, so they are
        // rebuilt together.
        rebuildDrawableResources()
    }

    private fun rebuildDrawableResources() {
        // Leaves earlier resources in place when laid out with zero size; the draw methods return
        // early while the shaders are still null.
        if (width <= 0 || height <= 0) return
        rebuildPaths()
        rebuildBorderResources()
        rebuildBeamShaders()
    }

    private fun rebuildPaths() {
        val minSide = minOf(width, height).toFloat()
        baseStrokeWidth = dp(BORDER_STROKE_WIDTH_DP)
        // E.g. a 200 px minimum side with ratio 0.14 gives 28 px, but never less than 6 dp.
        cornerRadius = (minSide * cornerRadiusRatio).coerceAtLeast(dp(6f))

        // Half the stroke plus 0.5 dp keeps the core stroke inside the view bounds; at density 2
        // the stroke is 6.16 px and the inset 4.08 px.
        val inset = baseStrokeWidth / 2f + dp(0.5f)
        borderRect.set(inset, inset, width - inset, height - inset)

        borderPath.reset()
        borderPath.addRoundRect(borderRect, cornerRadius, cornerRadius, Path.Direction.CW)

        beamClipPath.reset()
        beamClipPath.addRoundRect(borderRect, cornerRadius, cornerRadius, Path.Direction.CW)

        val beamWidth = dp(BEAM_WIDTH_DP)
        // The beam starts one beam width left of the border and ends one beam width right of it.
        // E.g. a 300 px border at density 2 (beam 110 px) gives a travel of 520 px.
        beamTravel = borderRect.width() + beamWidth * 2f
        beamStartX = borderRect.left - beamWidth
        beamCenterY = borderRect.centerY()
    }

    private fun rebuildBorderResources() {
        borderGradient = LinearGradient(
            0f,
            borderRect.top,
            0f,
            borderRect.bottom,
            BORDER_COLORS,
            BORDER_COLOR_STOPS,
            Shader.TileMode.CLAMP
        )
        // Blur radii scale with the stroke width, so the glow keeps the same proportions at any
        // density.
        blurMaskOuter = BlurMaskFilter(baseStrokeWidth * 0.80f, BlurMaskFilter.Blur.NORMAL)
        blurMaskMid = BlurMaskFilter(baseStrokeWidth * 0.25f, BlurMaskFilter.Blur.NORMAL)

        borderGlowOuterPaint.shader = borderGradient
        // Outer and mid layers are wider and blurred, and sit under the sharp core stroke drawn
        // last.
        borderGlowOuterPaint.strokeWidth = baseStrokeWidth * 2.4f
        borderGlowOuterPaint.maskFilter = blurMaskOuter

        borderGlowMidPaint.shader = borderGradient
        borderGlowMidPaint.strokeWidth = baseStrokeWidth * 1.35f
        borderGlowMidPaint.maskFilter = blurMaskMid

        borderCorePaint.shader = borderGradient
        borderCorePaint.strokeWidth = baseStrokeWidth
        borderCorePaint.maskFilter = null
    }

    private fun rebuildBeamShaders() {
        val beamWidth = dp(BEAM_WIDTH_DP)
        // The halo band is wider than the core band, so it shows as a soft fringe around the core.
        val coreHalfWidth = beamWidth * 0.55f
        val haloHalfWidth = beamWidth * 0.85f

        // Defined along the x axis and centred on the origin; drawShimmerBeam's local matrix
        // rotates it and moves it into place.
        coreBeamGradient = LinearGradient(
            -coreHalfWidth,
            0f,
            coreHalfWidth,
            0f,
            BEAM_CORE_COLORS,
            BEAM_CORE_STOPS,
            Shader.TileMode.CLAMP
        )
        haloBeamGradient = LinearGradient(
            -haloHalfWidth,
            0f,
            haloHalfWidth,
            0f,
            BEAM_HALO_COLORS,
            BEAM_HALO_STOPS,
            Shader.TileMode.CLAMP
        )
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        // Runs after super.dispatchDraw, so border and beam draw on top of the children; nothing
        // is drawn while stopped.
        if (!isRunning || width == 0 || height == 0) return
        if (borderAlpha > 0f) {
            drawStaticBorder(canvas)
        }
        if (beamAlpha > 0f) {
            val checkpoint = canvas.save()
            // Clips the beam to the rounded border shape, so its full-rectangle fills do not show
            // outside the corners.
            canvas.clipPath(beamClipPath)
            drawShimmerBeam(canvas)
            canvas.restoreToCount(checkpoint)
        }
    }

    private fun drawStaticBorder(canvas: Canvas) {
        if (borderGradient == null) return

        // Base alphas are scaled by borderAlpha; e.g. at 0.5 the core paint gets 100 of 255.
        borderGlowOuterPaint.alpha = alphaOf(55, borderAlpha)
        canvas.drawPath(borderPath, borderGlowOuterPaint)

        borderGlowMidPaint.alpha = alphaOf(120, borderAlpha)
        canvas.drawPath(borderPath, borderGlowMidPaint)

        borderCorePaint.alpha = alphaOf(200, borderAlpha)
        canvas.drawPath(borderPath, borderCorePaint)
    }

    private fun drawShimmerBeam(canvas: Canvas) {
        val coreShader = coreBeamGradient ?: return
        val haloShader = haloBeamGradient ?: return
        // At progress 0.5 with the 300 px example, dx is left − 110 + 260, the border's centre.
        val dx = snapToHalfPixel(beamStartX + shimmerProgress * beamTravel)
        val dy = snapToHalfPixel(beamCenterY)

        beamShaderMatrix.reset()
        // Rotation is applied first, about the gradient's own origin, then the band centre moves
        // to (dx, dy); in the other order the rotation would swing the band around the view
        // origin.
        beamShaderMatrix.setRotate(shimmerAngleDeg)
        beamShaderMatrix.postTranslate(dx, dy)

        shimmerPaint.apply {
            shader = coreShader
            coreShader.setLocalMatrix(beamShaderMatrix)
            alpha = alphaOf(255, beamAlpha)
        }
        // The full rectangle is filled, but the shader is transparent outside the band, so only
        // the band shows.
        canvas.drawRect(borderRect, shimmerPaint)

        shimmerPaint.apply {
            shader = haloShader
            haloShader.setLocalMatrix(beamShaderMatrix)
            alpha = alphaOf(90, beamAlpha)
        }
        canvas.drawRect(borderRect, shimmerPaint)
    }

    fun start() {
        // Clears any pending hold and running animator first, so calling start() twice does not
        // run two loops.
        removeHoldCallbacks()
        releaseAnimator()

        // New generation makes callbacks from any earlier loop inert before the new slide phase
        // begins.
        loopGeneration += 1L
        isRunning = true
        updateLayerType()
        playSlidePhase(loopGeneration)
    }

    fun stop() {
        isRunning = false
        // Bumping the generation stops any callback that is already queued or running from
        // advancing the loop.
        loopGeneration += 1L
        removeHoldCallbacks()
        releaseAnimator()
        resetVisualState()
        updateLayerType()
    }

    @Deprecated("Use start()", ReplaceWith("start()"))
    fun startAnim() = start()

    @Deprecated("Use stop()", ReplaceWith("stop()"))
    fun stopAnim() = stop()

    private fun releaseAnimator() {
        // The field is cleared and listeners are removed before cancel(), so the old animator's
        // end and cancel handlers never run.
        val old = phaseAnimator
        phaseAnimator = null
        old?.removeAllListeners()
        old?.removeAllUpdateListeners()
        old?.cancel()
    }

    private fun removeHoldCallbacks() {
        // Removes the pending hold runnable from the view's message queue, if one is posted.
        holdRunnable?.let(::removeCallbacks)
        holdRunnable = null
    }

    /**
     * True only for the loop currently running; every phase step and callback checks it first.
     */
    private fun isLoopActive(generation: Long): Boolean = isRunning && generation == loopGeneration

    private fun playSlidePhase(generation: Long) {
        if (!isLoopActive(generation)) return

        // Each slide starts with the beam fully left and the border fully shown.
        shimmerProgress = 0f
        borderAlpha = 1f
        beamAlpha = 1f
        updateLayerType()
        postInvalidateOnAnimation()

        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = animationDurationMs
            interpolator = LinearInterpolator()

            addUpdateListener { va ->
                if (!isLoopActive(generation)) return@addUpdateListener
                shimmerProgress = va.animatedValue as Float
                beamAlpha = 1f

                // With 2500 ms duration, fadeStart is 1300; at 1900 ms fadeProgress is 0.5 and
                // borderAlpha is 0.5. A duration under 1200 ms makes fadeStart negative, so the
                // fade is already in progress from the first frame.
                val playTime = va.currentPlayTime
                val fadeStart = animationDurationMs - FADE_OUT_DURATION_MS
                borderAlpha = if (playTime >= fadeStart) {
                    val fadeProgress = (playTime - fadeStart).toFloat() / FADE_OUT_DURATION_MS
                    (1f - fadeProgress).coerceIn(0f, 1f)
                } else {
                    1f
                }
                postInvalidateOnAnimation()
            }

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // A replaced animator that ends late must not start the next phase of the
                    // current loop.
                    if (!isLoopActive(generation) || phaseAnimator !== animation) return
                    phaseAnimator = null
                    onSlidePhaseCompleted(generation)
                }

                override fun onAnimationCancel(animation: Animator) {
                    // Only clears the field if it still points at this animator, so a newer
                    // animator is kept.
                    if (phaseAnimator !== animation) return
                    phaseAnimator = null
                }
            })
        }

        phaseAnimator = animator
        animator.start()
    }

    private fun onSlidePhaseCompleted(generation: Long) {
        if (!isLoopActive(generation)) return

        // Hides the border and beam at the end of the sweep; scheduleHoldPhase then resets the
        // state again before posting the pause.
        shimmerProgress = 1f
        borderAlpha = 0f
        beamAlpha = 0f
        updateLayerType()
        postInvalidateOnAnimation()

        scheduleHoldPhase(generation)
    }

    private fun scheduleHoldPhase(generation: Long) {
        if (!isLoopActive(generation)) return

        shimmerProgress = 0f
        borderAlpha = 0f
        beamAlpha = 0f
        updateLayerType()

        removeHoldCallbacks()
        // Posted on the view's handler; it re-checks the generation because stop() or a restart
        // may happen during the 11300 ms wait.
        holdRunnable = Runnable {
            if (!isLoopActive(generation)) return@Runnable
            holdRunnable = null
            playFadeInBorderPhase(generation)
        }.also { postDelayed(it, HIDDEN_HOLD_DURATION_MS) }
    }

    private fun playFadeInBorderPhase(generation: Long) {
        if (!isLoopActive(generation)) return

        shimmerProgress = 0f
        beamAlpha = 0f
        borderAlpha = 0f
        updateLayerType()
        postInvalidateOnAnimation()

        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = FADE_IN_BORDER_DURATION_MS
            interpolator = LinearInterpolator()

            addUpdateListener { va ->
                if (!isLoopActive(generation)) return@addUpdateListener
                borderAlpha = va.animatedValue as Float
                // Called every frame because the first frame with a nonzero alpha must switch to
                // the software layer.
                updateLayerType()
                postInvalidateOnAnimation()
            }

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (!isLoopActive(generation) || phaseAnimator !== animation) return
                    phaseAnimator = null
                    // Set exactly to 1 in case the last update frame landed slightly below 1.
                    borderAlpha = 1f
                    playSlidePhase(generation)
                }

                override fun onAnimationCancel(animation: Animator) {
                    if (phaseAnimator !== animation) return
                    phaseAnimator = null
                }
            })
        }

        phaseAnimator = animator
        animator.start()
    }

    private fun resetVisualState() {
        shimmerProgress = 0f
        borderAlpha = 0f
        beamAlpha = 0f
        invalidate()
    }

    // Software layer while anything is visible, so the blur mask filters render.
    private fun updateLayerType() {
        val shouldUseLayer = isRunning && (borderAlpha > 0f || beamAlpha > 0f)
        val desiredLayerType = if (shouldUseLayer) LAYER_TYPE_SOFTWARE else LAYER_TYPE_NONE
        // Called on many frames, so setLayerType runs only when the desired type actually changes.
        if (layerType != desiredLayerType) {
            setLayerType(desiredLayerType, null)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starts a new loop each time the view is attached when autoStart is set.
        if (autoStart) start()
    }

    override fun onDetachedFromWindow() {
        // Stopping cancels the animator and the posted hold, so no callbacks reach a detached
        // view.
        stop()
        super.onDetachedFromWindow()
    }

    fun isRunning(): Boolean = isRunning

    private fun snapToHalfPixel(value: Float): Float {
        // Rounds to the nearest 1/(2·density); at density 2, 10.3 → 41.2 → 41 → 10.25.
        val scaled = value * resources.displayMetrics.density * 2f
        return Math.rint(scaled.toDouble()).toFloat() / (resources.displayMetrics.density * 2f)
    }

    /**
     * Truncates toward zero and clamps to 0..255; e.g. 90 × 0.5 gives 45.
     */
    private fun alphaOf(baseAlpha: Int, factor: Float): Int = (baseAlpha * factor).toInt().coerceIn(0, 255)

    private fun dp(value: Float): Float = value * resources.displayMetrics.density
}
