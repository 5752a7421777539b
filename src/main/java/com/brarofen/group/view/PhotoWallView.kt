/*
 * Turns a RecyclerView into a pannable, zoomable photo wall whose layout and movement are handled
 * entirely by a PhotoWallLayoutManager, and makes it drift on its own while idle. Touch events
 * pass through onInterceptTouchEvent and then onTouchEvent, which share the flags isTouching,
 * isDragging, hasMultiFingerOperated, isTwoFingerGesture and skipNextMove to tell single-finger,
 * multi-finger and pinch gestures apart and turn finger movement into onDrag deltas. Auto-move is
 * a chain of posted Runnables: a delayed start, then a loop every 16 ms that steps 2 px and
 * rotates through eight directions when blocked. Every start path rechecks hasPhotoData,
 * isTouching and isWindowVisible, and touch, data changes, hiding and detaching cancel pending
 * callbacks.
 */
package com.brarofen.group.view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.group.fragment.viewmodel.PwMapBean
import kotlin.math.abs

class PhotoWallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Installed as layoutManager in init; every drag, zoom, reset and auto-move step goes to this
     * same instance.
     */
    private val photoLayoutManager = PhotoWallLayoutManager()
    private val scaleGestureDetector: ScaleGestureDetector
    private val gestureDetector: GestureDetector

    private var isScaling = false
    /**
     * Set when a second finger lands and cleared only on ACTION_DOWN, UP or CANCEL, so after going
     * back to one finger the rest of the gesture still pans through the multi-finger branch and
     * never reaches the tap detector or RecyclerView scrolling.
     */
    private var hasMultiFingerOperated = false
    /**
     * True while at least two pointers remain: lifting one of three fingers keeps it true, lifting
     * one of two clears it.
     */
    private var isTwoFingerGesture = false
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    private var isDragging = false
    /**
     * A single-finger touch in full-screen mode becomes a drag only after moving more than 10 px
     * on either axis, e.g. a move from (100,100) to (105,112) qualifies because dy is 12.
     */
    private val dragThreshold = 10f
    private var isTouching = false
    private var lastTouchTime = 0L
    private var lastPointerCount = 0
    /**
     * Set whenever the set of pointers changes or a pinch begins or ends, so the next MOVE only
     * resets the base point instead of turning the centroid jump into a pan.
     */
    private var skipNextMove = false

    private var currentDirection = MoveDirection.RIGHT
    private var isAutoMoving = false
    /**
     * Pixels per auto-move tick; with the 16 ms repost a straight direction drifts about 2 * 1000
     * / 16 = 125 px per second, and diagonals move 1.4 px per axis.
     */
    private val moveSpeed = 2f
    /**
     * Idle time after a finger lifts before drifting restarts.
     */
    private val autoMoveDelay = 2000L

    /**
     * Delayed start posted by scheduleAutoMove; each runnable is kept so removeCallbacks can
     * cancel exactly that post.
     */
    private var autoMoveRunnable: Runnable? = null
    /**
     * The pending 16 ms loop tick, or the 500 ms random-direction restart from
     * switchToNextDirection.
     */
    private var autoMoveAnimRunnable: Runnable? = null
    /**
     * The retrying start posted after new data arrives; stopAutoMove does not cancel it, so
     * callers that must cancel it remove it themselves.
     */
    private var autoMoveStartRunnable: Runnable? = null

    /**
     * Direction vectors scaled by moveSpeed; declaration order is the rotation order that
     * switchToNextDirection follows.
     */
    private enum class MoveDirection(val dx: Float, val dy: Float) {
        RIGHT(1f, 0f),
        DOWN(0f, 1f),
        LEFT(-1f, 0f),
        UP(0f, -1f),
        DOWN_RIGHT(0.7f, 0.7f),
        DOWN_LEFT(-0.7f, 0.7f),
        UP_LEFT(-0.7f, -0.7f),
        UP_RIGHT(0.7f, -0.7f)
    }

    /**
     * Indices are RIGHT 0, DOWN 1, LEFT 2, UP 3, DOWN_RIGHT 4, DOWN_LEFT 5, UP_LEFT 6, UP_RIGHT 7,
     * so drifting that starts LEFT tries UP first when blocked.
     */
    private val directionSequence = MoveDirection.values()
    private var directionIndex = 0

    /**
     * Enables this view's own single-finger panning and pinch zoom; when false, single-finger
     * events go to RecyclerView's own intercept and scroll handling.
     */
    private var isFullScreenMode = false
    private var interceptDownX = 0f
    private var interceptDownY = 0f

    private var hasPhotoData = false
    private var isWindowVisible = true
    /**
     * Records whether drifting was running when the window was hidden, so it can be resumed when
     * the window is shown again.
     */
    private var wasAutoMovingBeforePause = false

    init {
        scaleGestureDetector = ScaleGestureDetector(context, ScaleListener())
        gestureDetector = GestureDetector(context, GestureListener())

        layoutManager = photoLayoutManager
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        setHasFixedSize(true)
        setItemViewCacheSize(20)
        isNestedScrollingEnabled = true
    }

    /**
     * Cancels the running drift and any pending retrying start before passing the items on, so a
     * start queued for the old data cannot fire against the new data; an empty list leaves
     * auto-move off.
     */
    fun setPhotoData(items: List<PwMapBean>) {
        stopAutoMove()

        autoMoveStartRunnable?.let { removeCallbacks(it) }
        autoMoveStartRunnable = null

        hasPhotoData = items.isNotEmpty()
        photoLayoutManager.setPhotoData(items)

        if (hasPhotoData && !isTouching && isWindowVisible) {
            scheduleAutoMoveWithRetry(0)
        }
    }

    /**
     * Posts a start attempt 800 ms after data arrives and, while no step is possible, up to four
     * more at 500 ms intervals (retryCount 0 to 4, about 2800 ms in total), then gives up without
     * retrying further.
     */
    private fun scheduleAutoMoveWithRetry(retryCount: Int) {
        if (retryCount >= 5) return

        autoMoveStartRunnable?.let { removeCallbacks(it) }
        val runnable = Runnable {
            autoMoveStartRunnable = null

            // Rechecked inside the runnable because touch or visibility may have changed during
            // the delay.
            if (hasPhotoData && !isTouching && isWindowVisible) {
                if (isAutoMoving) {
                    stopAutoMove()
                }

                isAutoMoving = true
                currentDirection = MoveDirection.LEFT
                // Keeps the index in step with LEFT so a later direction switch continues from
                // position 2 of the sequence.
                directionIndex = directionSequence.indexOf(MoveDirection.LEFT)

                val dx = moveSpeed * currentDirection.dx
                val dy = moveSpeed * currentDirection.dy

                val canMove = photoLayoutManager.canMove(dx, dy)

                // Starts the loop even when LEFT is blocked but some other direction is open; the
                // first tick then finds LEFT blocked and rotates.
                if (canMove || photoLayoutManager.canMoveInAnyDirection()) {
                    performAutoMove()
                } else {
                    // Cleared before retrying so nothing treats the view as drifting while it
                    // waits.
                    isAutoMoving = false
                    scheduleAutoMoveWithRetry(retryCount + 1)
                }
            }
        }
        autoMoveStartRunnable = runnable

        val delay = if (retryCount == 0) 800L else 500L
        postDelayed(runnable, delay)
    }

    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            // Both the start and the end of a pinch set skipNextMove, so the focal jump is not
            // applied as a pan.
            skipNextMove = true
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Focus is turned into an offset from the view centre, e.g. with width 1080 a pinch
            // centred at x=540 gives focusX 0.
            val focusX = detector.focusX - width / 2f
            val focusY = detector.focusY - height / 2f
            // The detector's factor is per event, so multiplying it into the current scale
            // compounds successive onScale calls.
            photoLayoutManager.setScale(
                photoLayoutManager.scaleFactor * detector.scaleFactor,
                focusX,
                focusY
            )
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            skipNextMove = true
        }
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Only reachable with a single finger in a gesture that never had a second finger, since
         * only then does onTouchEvent feed this detector.
         */
        override fun onDoubleTap(e: MotionEvent): Boolean {
            photoLayoutManager.resetView()
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // A tap that ended a drag does not click the photo under it.
            if (!isDragging) {
                val child = findChildViewUnder(e.x, e.y)
                if (child != null) {
                    val position = getChildAdapterPosition(child)
                    if (position != NO_POSITION) {
                        child.performClick()
                    }
                }
            }
            return true
        }
    }

    /**
     * Any event with two or more pointers, or any event in a gesture that already had them, is
     * claimed and the parent is told not to intercept. The multi-finger state is set here because
     * the intercepted event itself is not delivered to this view's onTouchEvent.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val pointerCount = e.pointerCount
        val actionMasked = e.actionMasked

        if (pointerCount >= 2 || hasMultiFingerOperated || actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            parent.requestDisallowInterceptTouchEvent(true)
            if (pointerCount >= 2 || actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                hasMultiFingerOperated = true
                isTwoFingerGesture = true
                isDragging = true
                skipNextMove = true
                isTouching = true
                lastPointerCount = pointerCount
                updateLastTouchPointSafe(e)
                stopScroll()
                stopAutoMove()
            }
            return true
        }

        if (isFullScreenMode) {
            when (actionMasked) {
                // DOWN is never intercepted, so children still receive it and can handle taps.
                MotionEvent.ACTION_DOWN -> {
                    interceptDownX = e.x
                    interceptDownY = e.y
                    lastTouchX = e.x
                    lastTouchY = e.y
                    isDragging = false
                    return false
                }
                MotionEvent.ACTION_MOVE -> {
                    if (isDragging) {
                        parent.requestDisallowInterceptTouchEvent(true)
                        return true
                    }

                    val distanceX = e.x - interceptDownX
                    val distanceY = e.y - interceptDownY

                    if (abs(distanceX) > dragThreshold || abs(distanceY) > dragThreshold) {
                        // The base point moves to the current position, so the first drag delta
                        // counts from where the threshold was crossed.
                        isDragging = true
                        lastTouchX = e.x
                        lastTouchY = e.y
                        parent.requestDisallowInterceptTouchEvent(true)
                        return true
                    }
                }
            }
        } else {
            // Outside full-screen mode RecyclerView decides; an IllegalArgumentException from it
            // is treated as not intercepting.
            return try {
                super.onInterceptTouchEvent(e)
            } catch (e: IllegalArgumentException) {
                false
            }
        }

        // Reached for full-screen UP, CANCEL and small moves, which stay with the children.
        return false
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        val actionMasked = e.actionMasked
        // On POINTER_UP the lifting finger is still counted, so subtracting 1 gives how many
        // remain: with two fingers down, lifting one gives 1.
        val pointerCount = if (actionMasked == MotionEvent.ACTION_POINTER_UP) {
            e.pointerCount - 1
        } else {
            e.pointerCount
        }

        when (actionMasked) {
            // A new gesture clears every flag left by the previous one and stops drifting at once.
            MotionEvent.ACTION_DOWN -> {
                isTouching = true
                lastPointerCount = 1
                skipNextMove = false
                isScaling = false
                isDragging = false
                isTwoFingerGesture = false
                hasMultiFingerOperated = false
                lastTouchX = e.x
                lastTouchY = e.y
                stopAutoMove()
            }

            // Ends the gesture, releases the parent and queues a restart of drifting 2000 ms
            // later, then returns at once.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isTouching = false
                lastTouchTime = System.currentTimeMillis()
                lastPointerCount = 0
                skipNextMove = false
                isScaling = false
                isTwoFingerGesture = false
                isDragging = false
                hasMultiFingerOperated = false
                parent.requestDisallowInterceptTouchEvent(false)
                scheduleAutoMove()
                return true
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                // Guarded so a third finger does not reset the base point mid-gesture; same setup
                // as the intercept path, for when this view already owns the gesture.
                if (!isTwoFingerGesture) {
                    hasMultiFingerOperated = true
                    isTwoFingerGesture = true
                    isDragging = true
                    skipNextMove = true
                    lastPointerCount = e.pointerCount
                    updateLastTouchPointSafe(e)
                    stopScroll()
                    stopAutoMove()
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }

            MotionEvent.ACTION_POINTER_UP -> {
                skipNextMove = true
                lastPointerCount = pointerCount
                isTwoFingerGesture = pointerCount >= 2
            }
        }

        // Pinch input is fed only with two or more pointers in full-screen mode; isScaling follows
        // the detector's in-progress state so a pinch zooms without also panning.
        if (e.pointerCount >= 2 && isFullScreenMode) {
            try {
                scaleGestureDetector.onTouchEvent(e)
                isScaling = scaleGestureDetector.isInProgress
            } catch (ex: IllegalArgumentException) {
                isScaling = false
            }
        } else {
            isScaling = false
        }

        if (actionMasked == MotionEvent.ACTION_MOVE) {
            // Two-finger panning follows the movement of the centroid of all pointers.
            if (e.pointerCount >= 2 && isTwoFingerGesture) {
                if (skipNextMove) {
                    skipNextMove = false
                    updateLastTouchPointSafe(e)
                    return true
                }

                if (!isScaling) {
                    handleMultiFingerDragSafe(e)
                } else {
                    updateLastTouchPointSafe(e)
                }
                return true
            }

            // After a multi-finger phase the remaining finger keeps panning, and its first move
            // only resets the base point.
            if (hasMultiFingerOperated && e.pointerCount == 1) {
                if (skipNextMove) {
                    skipNextMove = false
                    lastTouchX = e.x
                    lastTouchY = e.y
                    return true
                }

                if (isDragging) {
                    val dx = e.x - lastTouchX
                    val dy = e.y - lastTouchY

                    // Movements of half a pixel or less are ignored, though the base point still
                    // advances.
                    if (abs(dx) > 0.5f || abs(dy) > 0.5f) {
                        photoLayoutManager.onDrag(dx, dy)
                    }

                    lastTouchX = e.x
                    lastTouchY = e.y
                }
                return true
            }

            if (isFullScreenMode && e.pointerCount == 1 && !hasMultiFingerOperated) {
                return handleSingleFingerDrag(e)
            }
        }

        // Only for gestures that never had a second finger: full-screen mode pans itself and still
        // feeds the tap detector, falling back to RecyclerView handling when no drag took the
        // event.
        if (e.pointerCount < 2 && !hasMultiFingerOperated) {
            if (isFullScreenMode && e.pointerCount == 1) {
                val singleFingerResult = handleSingleFingerDrag(e)
                try {
                    gestureDetector.onTouchEvent(e)
                } catch (ex: Exception) {
                }
                return if (singleFingerResult) true else super.onTouchEvent(e)
            }

            try {
                gestureDetector.onTouchEvent(e)
            } catch (ex: Exception) {
            }

            return try {
                super.onTouchEvent(e)
            } catch (ex: IllegalArgumentException) {
                false
            }
        }

        // Remaining multi-finger events are consumed so RecyclerView never scrolls with them.
        return true
    }

    /**
     * With two or more pointers the base point is their centroid, e.g. fingers at (100,200) and
     * (300,400) give (200,300); any exception falls back to the primary pointer.
     */
    private fun updateLastTouchPointSafe(e: MotionEvent) {
        try {
            if (e.pointerCount >= 2) {
                var totalX = 0f
                var totalY = 0f
                for (i in 0 until e.pointerCount) {
                    totalX += e.getX(i)
                    totalY += e.getY(i)
                }
                lastTouchX = totalX / e.pointerCount
                lastTouchY = totalY / e.pointerCount
            } else if (e.pointerCount == 1) {
                lastTouchX = e.x
                lastTouchY = e.y
            }
        } catch (ex: Exception) {
            lastTouchX = e.x
            lastTouchY = e.y
        }
    }

    /**
     * Pans by how far the centroid moved, e.g. a centroid going from (200,300) to (210,295) gives
     * onDrag(10, -5).
     */
    private fun handleMultiFingerDragSafe(e: MotionEvent) {
        try {
            var totalX = 0f
            var totalY = 0f
            for (i in 0 until e.pointerCount) {
                totalX += e.getX(i)
                totalY += e.getY(i)
            }
            val currentX = totalX / e.pointerCount
            val currentY = totalY / e.pointerCount
            val dx = currentX - lastTouchX
            val dy = currentY - lastTouchY

            photoLayoutManager.onDrag(dx, dy)

            lastTouchX = currentX
            lastTouchY = currentY
        } catch (ex: Exception) {
        }
    }

    /**
     * Returns true only for events it turns into a drag; DOWN returns false so the detectors and
     * RecyclerView still see it.
     */
    private fun handleSingleFingerDrag(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isDragging = false
                lastTouchX = e.x
                lastTouchY = e.y
                stopScroll()
                stopAutoMove()
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                val currentX = e.x
                val currentY = e.y

                if (isDragging) {
                    val dx = currentX - lastTouchX
                    val dy = currentY - lastTouchY

                    photoLayoutManager.onDrag(dx, dy)

                    lastTouchX = currentX
                    lastTouchY = currentY
                    return true
                } else {
                    // Before dragging starts the base point stays at the down position, so the
                    // first pan applies the whole distance moved and the content does not lag
                    // behind the finger.
                    val distanceX = currentX - lastTouchX
                    val distanceY = currentY - lastTouchY

                    if (abs(distanceX) > dragThreshold || abs(distanceY) > dragThreshold) {
                        isDragging = true
                        parent.requestDisallowInterceptTouchEvent(true)

                        photoLayoutManager.onDrag(distanceX, distanceY)

                        lastTouchX = currentX
                        lastTouchY = currentY
                        return true
                    }
                }
            }

            // Returns whether a drag took place, so a finished drag is not also handled as a
            // click.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val wasDragging = isDragging
                isDragging = false
                parent.requestDisallowInterceptTouchEvent(false)
                scheduleAutoMove()
                return wasDragging
            }
        }

        return false
    }

    /**
     * Changes only the mode flag; a gesture in progress keeps its current state.
     */
    fun setFullScreenMode(isFullScreen: Boolean) {
        isFullScreenMode = isFullScreen
    }

    fun pauseAutoMove() {
        stopAutoMove()
    }

    /**
     * Resumes through the 2000 ms delayed start, and only when there is data, no finger is down
     * and the window is visible.
     */
    fun resumeAutoMove() {
        if (hasPhotoData && !isTouching && isWindowVisible) {
            scheduleAutoMove()
        }
    }

    /**
     * Cancels the loop and any earlier delayed start first, so at most one delayed start is
     * pending at a time.
     */
    private fun scheduleAutoMove() {
        stopAutoMove()
        if (!isTouching && hasPhotoData && isWindowVisible) {
            val runnable = Runnable {
                if (!isTouching && hasPhotoData && isWindowVisible) {
                    startAutoMove()
                }
            }
            autoMoveRunnable = runnable
            postDelayed(runnable, autoMoveDelay)
        }
    }

    /**
     * Always restarts from LEFT, discarding the direction the last drift had reached.
     */
    private fun startAutoMove() {
        if (isAutoMoving) {
            stopAutoMove()
        }

        if (!hasPhotoData || isTouching || !isWindowVisible) {
            return
        }

        isAutoMoving = true
        currentDirection = MoveDirection.LEFT
        directionIndex = directionSequence.indexOf(MoveDirection.LEFT)

        performAutoMove()
    }

    /**
     * Clearing isAutoMoving also ends a loop tick that is already running, because performAutoMove
     * checks it before stepping.
     */
    private fun stopAutoMove() {
        isAutoMoving = false
        autoMoveRunnable?.let { removeCallbacks(it) }
        autoMoveRunnable = null
        autoMoveAnimRunnable?.let { removeCallbacks(it) }
        autoMoveAnimRunnable = null
    }

    /**
     * Each tick checks its guards first, and when one fails it clears isAutoMoving and does not
     * repost, which ends the loop.
     */
    private fun performAutoMove() {
        if (!isAutoMoving || isTouching || !hasPhotoData || !isWindowVisible) {
            isAutoMoving = false
            return
        }

        val dx = moveSpeed * currentDirection.dx
        val dy = moveSpeed * currentDirection.dy

        val canMove = photoLayoutManager.canMove(dx, dy)

        if (canMove) {
            photoLayoutManager.onDrag(dx, dy)
        } else {
            // A blocked tick moves nothing; it only picks the direction for the next tick.
            switchToNextDirection()
        }

        // Removing the previous tick before posting keeps at most one loop tick pending.
        autoMoveAnimRunnable?.let { removeCallbacks(it) }
        val runnable = Runnable {
            performAutoMove()
        }
        autoMoveAnimRunnable = runnable
        postDelayed(runnable, 16)
    }

    /**
     * Stops drifting when the layout manager reports no possible direction; otherwise it steps
     * through the sequence one index at a time, wrapping around, for at most eight tries, e.g.
     * from LEFT it tries UP, then DOWN_RIGHT, and stops at the first allowed step.
     */
    private fun switchToNextDirection() {
        if (!photoLayoutManager.canMoveInAnyDirection()) {
            stopAutoMove()
            return
        }

        var attempts = 0
        val maxAttempts = directionSequence.size
        var dx: Float
        var dy: Float

        // Try each direction in sequence, counting every attempt including a successful one
        do {
            directionIndex = (directionIndex + 1) % directionSequence.size
            currentDirection = directionSequence[directionIndex]
            attempts++

            dx = moveSpeed * currentDirection.dx
            dy = moveSpeed * currentDirection.dy
        } while (!photoLayoutManager.canMove(dx, dy) && attempts < maxAttempts)

        if (attempts >= maxAttempts) {
            autoMoveAnimRunnable?.let { removeCallbacks(it) }
            val runnable = Runnable {
                if (isAutoMoving && !isTouching && hasPhotoData && isWindowVisible) {
                    directionIndex = (0 until directionSequence.size).random()
                    currentDirection = directionSequence[directionIndex]
                    performAutoMove()
                }
            }
            autoMoveAnimRunnable = runnable
            postDelayed(runnable, 500)
        }
    }

    fun resetView() {
        photoLayoutManager.resetView()
    }

    /**
     * Cancels all three kinds of pending callback and detaches the layout manager, so no posted
     * runnable keeps running after the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAutoMove()

        autoMoveStartRunnable?.let { removeCallbacks(it) }
        autoMoveStartRunnable = null

        autoMoveAnimRunnable?.let { removeCallbacks(it) }
        autoMoveAnimRunnable = null

        photoLayoutManager.detach()
    }

    /**
     * Re-attaching restarts drifting through the 2000 ms delayed start, not the retrying start.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isTouching && hasPhotoData && isWindowVisible) {
            scheduleAutoMove()
        }
    }

    /**
     * Acts only on a change between visible and not visible. Hiding records whether drifting was
     * running and cancels pending starts; showing again restarts it if it was drifting, or if
     * there is data and no finger is down.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)

        val isNowVisible = visibility == VISIBLE

        if (isNowVisible && !isWindowVisible) {
            isWindowVisible = true
            if (wasAutoMovingBeforePause || (hasPhotoData && !isTouching)) {
                wasAutoMovingBeforePause = false
                scheduleAutoMove()
            }
        } else if (!isNowVisible && isWindowVisible) {
            isWindowVisible = false
            wasAutoMovingBeforePause = isAutoMoving
            stopAutoMove()
            autoMoveStartRunnable?.let { removeCallbacks(it) }
        }
    }
}
