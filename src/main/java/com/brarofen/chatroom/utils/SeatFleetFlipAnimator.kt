/*
 * Flips one seat view out and another in around the Y axis during a seat switch. animateSwitch
 * cancels any running flip, then posts the setup so it runs in a later main-thread message. Within
 * one AnimatorSet, the outgoing view turns from 0 to 90 degrees over the first half. The incoming
 * view is delayed by that same half, then turns from -90 to 0. onMidFlip runs when the outgoing
 * view is edge-on, and onComplete runs after both finish, each only while the container is
 * attached. runningAnimator is shared, so one flip runs at a time, and cancel stops it.
 */
package com.brarofen.chatroom.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator

/**
 * 换座时使用的舰队翻转动画。
 */
object SeatFleetFlipAnimator {

    /**
     * Split evenly, giving 300 ms for each phase.
     */
    private const val ANIM_DURATION_MS = 600L
    private const val CAMERA_DISTANCE_FACTOR = 8f
    /**
     * Camera distance is width × density × 8 with a floor of density × 8000. For example, width
     * 360 and density 3 give 8640, which is below 24000, so 24000 is used.
     */
    private const val MIN_CAMERA_DISTANCE = 8000f

    /**
     * Control points outside 0..1 make the curve overshoot, so the rotation briefly passes its end
     * values.
     */
    private val FLIP_INTERPOLATOR = PathInterpolator(0.68f, -0.55f, 0.265f, 1.55f)

    private var runningAnimator: AnimatorSet? = null

    @JvmStatic
    fun animateSwitch(
        container: ViewGroup,
        outgoingView: View,
        incomingView: View,
        onMidFlip: Runnable?,
        onComplete: Runnable?
    ) {
        runningAnimator?.cancel()
        runningAnimator = null
        container.post {
            // Nothing animates if any of the three views has been detached by the time the post
            // runs.
            if (!container.isAttachedToWindow || !outgoingView.isAttachedToWindow || !incomingView.isAttachedToWindow) {
                return@post
            }
            preparePivot(container, outgoingView)
            preparePivot(container, incomingView)

            val hideDuration = ANIM_DURATION_MS / 2
            val pullDown = ObjectAnimator.ofFloat(outgoingView, View.ROTATION_Y, 0f, 90f).apply {
                duration = hideDuration
                interpolator = FLIP_INTERPOLATOR
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (!container.isAttachedToWindow) return
                        onMidFlip?.run()
                        if (incomingView.isAttachedToWindow) {
                            // The pivot is redone because onMidFlip may have changed the incoming
                            // view's size.
                            preparePivot(container, incomingView)
                        }
                    }
                })
            }
            val revealUp = ObjectAnimator.ofFloat(incomingView, View.ROTATION_Y, -90f, 0f).apply {
                duration = ANIM_DURATION_MS / 2
                interpolator = FLIP_INTERPOLATOR
                // The delay equals hideDuration, so the reveal starts as the hide ends even though
                // both are played together.
                startDelay = hideDuration
            }

            // Hardware layers are used only for the flip and are turned off again on both end and
            // cancel.
            enableHardwareLayer(outgoingView, true)
            enableHardwareLayer(incomingView, true)

            runningAnimator = AnimatorSet().apply {
                playTogether(pullDown, revealUp)
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        runningAnimator = null
                        enableHardwareLayer(outgoingView, false)
                        enableHardwareLayer(incomingView, false)
                        if (outgoingView.isAttachedToWindow) {
                            resetRotation(outgoingView)
                        }
                        if (incomingView.isAttachedToWindow) {
                            resetRotation(incomingView)
                        }
                        if (container.isAttachedToWindow) {
                            onComplete?.run()
                        }
                    }

                    // A cancelled flip neither resets the rotation nor runs onComplete.
                    override fun onAnimationCancel(animation: Animator) {
                        runningAnimator = null
                        enableHardwareLayer(outgoingView, false)
                        enableHardwareLayer(incomingView, false)
                    }
                })
            }
            runningAnimator?.start()
        }
    }

    @JvmStatic
    fun cancel() {
        runningAnimator?.cancel()
        runningAnimator = null
    }

    private fun preparePivot(container: ViewGroup, view: View) {
        if (view.width == 0 || view.height == 0) {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(container.width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
        }
        // Centring the pivot makes the view turn about its vertical midline.
        view.pivotX = view.width / 2f
        view.pivotY = view.height / 2f
        applyCameraDistance(container, view)
    }

    private fun applyCameraDistance(container: ViewGroup, view: View) {
        val density = view.resources.displayMetrics.density
        // The wider of the container and the view sets the distance.
        val widthForCamera = maxOf(container.width, view.width)
        view.cameraDistance =
            (widthForCamera * density * CAMERA_DISTANCE_FACTOR).coerceAtLeast(
                density * MIN_CAMERA_DISTANCE
            )
    }

    private fun resetRotation(view: View) {
        view.rotationY = 0f
        view.rotationX = 0f
    }

    private fun enableHardwareLayer(view: View, enable: Boolean) {
        view.setLayerType(
            if (enable) View.LAYER_TYPE_HARDWARE else View.LAYER_TYPE_NONE,
            null
        )
    }
}
