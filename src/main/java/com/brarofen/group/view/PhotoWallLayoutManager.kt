/*
 * Lays out adapter items as a freely pannable, zoomable photo wall instead of a list. A coroutine
 * on the default dispatcher gives each item a small random tilt and a collision-free spot on a
 * spiral around the origin. It hands results to the main thread in batches that are appended to
 * photoItems. Each layout pass binds only the photos whose padded box meets the viewport, using
 * the shared offsetX, offsetY and scaleFactor. onDrag and setScale change those values, and
 * panning is clamped to contentRect once bounds exist. setPhotoData bumps dataVersion so that any
 * calculation still running drops its results.
 */
package com.brarofen.group.view

import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.group.fragment.viewmodel.PwMapBean
import com.brarofen.group.utils.SpatialGrid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

class PhotoWallLayoutManager : RecyclerView.LayoutManager() {

    /**
     * One placed photo. x and y are its center in wall coordinates before offset and scale, angle
     * is its tilt in degrees, and boundingBox is the rotated, padded rectangle used for collision
     * and visibility tests.
     */
    data class PhotoLayoutItem(
        val position: Int,
        val x: Float,
        val y: Float,
        val width: Int,
        val height: Int,
        val angle: Float,
        val boundingBox: RectF
    )

    // 状态属性
    var scaleFactor = 0.8f
        /**
         * setScale keeps this within 0.2 to 2 and resetView restores 0.8; it scales both the photo
         * positions and each view.
         */
        private set

    /**
     * Pan offset in unscaled wall units, added to every photo center before scaling, so screen
     * deltas are divided by scaleFactor before they reach it.
     */
    var offsetX = 0f
        private set
    var offsetY = 0f
        private set

    /**
     * Only changed on the main thread: batches are appended inside withContext(Main) and
     * resetCalculation swaps in a new list.
     */
    private var photoItems = mutableListOf<PhotoLayoutItem>()
    private var dataList: List<PwMapBean> = emptyList()
    /**
     * Cleared on reset; collision checks during a calculation use a grid local to that run
     * instead.
     */
    private val spatialGrid = SpatialGrid(300f)
    private var calculationJob: Job? = null

    private val mainHandler = Handler(Looper.getMainLooper())
    private val contentRect = RectF()
    /**
     * Time of the last throttled layout; zero lets the next throttled request run at once.
     */
    private var lastLayoutTime = 0L

    /**
     * Captured by each calculation at launch; once it differs, that run stops and publishes
     * nothing more. Volatile so the background loop sees increments made on the main thread.
     */
    @Volatile
    internal var dataVersion = 0L
    private var pendingLayoutRunnable: Runnable? = null

    // ==================== 常量配置 ====================
    private val BOUNDARY_PADDING = 100f
    /**
     * Cancelled only in detach.
     */
    private val calculationScope = CoroutineScope(Dispatchers.Default + Job())

    // ==================== 公共方法 ====================
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Bumping the version first invalidates a running calculation; the new one starts from the
     * next onLayoutChildren once the adapter's itemCount equals the list size.
     */
    fun setPhotoData(items: List<PwMapBean>) {
        dataVersion++
        dataList = items
        resetCalculation()
        if (items.isEmpty()) {
            requestLayout()
            return
        }
        requestLayout()
    }

    override fun onAdapterChanged(
        oldAdapter: RecyclerView.Adapter<*>?,
        newAdapter: RecyclerView.Adapter<*>?
    ) {
        super.onAdapterChanged(oldAdapter, newAdapter)
        resetCalculation()
    }

    override fun onItemsChanged(recyclerView: RecyclerView) {
        super.onItemsChanged(recyclerView)
        resetCalculation()
    }

    /**
     * Cancels the job and any delayed layout, then clears every flag, so the next onLayoutChildren
     * starts a fresh calculation from dataList.
     */
    private fun resetCalculation() {
        calculationJob?.cancel()
        calculationJob = null
        pendingLayoutRunnable?.let { mainHandler.removeCallbacks(it) }
        pendingLayoutRunnable = null
        isAllCalculated = false
        isCalculating = false
        isBoundsCalculated = false
        lastLayoutTime = 0L
        photoItems = mutableListOf()
        spatialGrid.clear()
        contentRect.setEmpty()
    }

    /**
     * Allows at most one layout per 16 ms window. Example: last layout at 90, call at 100 posts a
     * layout 6 ms later; a call at 103 replaces it with one 3 ms later, so both requests collapse
     * into a single layout near 106.
     */
    internal fun throttledRequestLayout() {
        val currentTime = System.currentTimeMillis()
        val timeDiff = currentTime - lastLayoutTime

        if (timeDiff >= 16) {
            lastLayoutTime = currentTime
            pendingLayoutRunnable?.let { mainHandler.removeCallbacks(it) }
            pendingLayoutRunnable = null
            requestLayout()
        } else {
            pendingLayoutRunnable?.let { mainHandler.removeCallbacks(it) }
            pendingLayoutRunnable = Runnable {
                pendingLayoutRunnable = null
                lastLayoutTime = System.currentTimeMillis()
                requestLayout()
            }
            mainHandler.postDelayed(pendingLayoutRunnable!!, 16 - timeDiff)
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            return
        }

        // Starts calculating only when idle, unfinished and dataList matches the adapter count; on
        // a mismatch it waits for a later layout pass. Views left from earlier data are scrapped
        // while nothing is placed yet.
        if (!isCalculating && !isAllCalculated && dataList.isNotEmpty()) {
            if (dataList.size == itemCount) {
                if (photoItems.isEmpty()) {
                    detachAndScrapAttachedViews(recycler)
                }
                startAsyncLayoutCalculation(dataList)
            }
        }

        // Also empty until the first batch arrives, which clears the screen.
        val visiblePhotos = getVisiblePhotos()
        if (visiblePhotos.isEmpty()) {
            removeAndRecycleAllViews(recycler)
            return
        }

        detachAndScrapAttachedViews(recycler)

        // The wall origin maps to the view center when the offset is zero.
        val centerX = width / 2f
        val centerY = height / 2f

        visiblePhotos.forEach { photo ->
            if (photo.position < itemCount) {
                val view = recycler.getViewForPosition(photo.position)
                addView(view)

                val widthSpec = View.MeasureSpec.makeMeasureSpec(
                    photo.width,
                    View.MeasureSpec.EXACTLY
                )
                val heightSpec = View.MeasureSpec.makeMeasureSpec(
                    photo.height,
                    View.MeasureSpec.EXACTLY
                )

                view.measure(widthSpec, heightSpec)

                // Example: x=100, offsetX=-20, scale 0.8 gives finalX 64; a 200-wide photo in a
                // 1080-wide view gets left 540+64-100=504. The view is laid out at full size and
                // scaled about its center, so it is drawn centered at 604.
                val finalX = (photo.x + offsetX) * scaleFactor
                val finalY = (photo.y + offsetY) * scaleFactor

                val left = (centerX + finalX - photo.width / 2f).toInt()
                val top = (centerY + finalY - photo.height / 2f).toInt()

                layoutDecorated(
                    view,
                    left,
                    top,
                    left + photo.width,
                    top + photo.height
                )

                // A centered pivot keeps rotation and scaling from moving the photo off its
                // computed center.
                view.pivotX = photo.width / 2f
                view.pivotY = photo.height / 2f
                view.rotation = photo.angle
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
            }
        }
    }

    private var isCalculating = false
    private var isAllCalculated = false

    private fun startAsyncLayoutCalculation(dataItems: List<PwMapBean>) {
        isCalculating = true

        // 取消之前的计算
        calculationJob?.cancel()

        // 创建数据的副本，避免并发修改问题
        val itemsToCalculate = ArrayList(dataItems)
        // Compared with dataVersion at each check to detect a newer setPhotoData.
        val currentVersion = dataVersion

        calculationJob = calculationScope.launch {
            val itemCount = itemsToCalculate.size
            val tempGrid = SpatialGrid(300f)
            val batchItems = ArrayList<PhotoLayoutItem>(BATCH_SIZE)

            for (i in 0 until itemCount) {
                // 检查是否被取消或数据已过期
                if (!isActive || currentVersion != dataVersion) return@launch

                val dataItem = itemsToCalculate[i]
                val w = dataItem.width.toFloat()
                val h = dataItem.height.toFloat()
                // Tilt is random in [-5, 5) degrees.
                val angle = (Math.random() * 10 - 5).toFloat()

                val rotatedBounds = getBoundingBox(w, h, angle)
                // 20 px is added to the rotated size, so boxes that do not overlap keep about 20
                // px between photos. Example: 200×100 at 5° gives roughly 207.9+20 by 117.0+20.
                val boundsW = rotatedBounds.width() + 20f
                val boundsH = rotatedBounds.height() + 20f

                var px = 0f
                var py = 0f

                // The first two photos sit either side of the origin with a 50 px gap between
                // their untilted edges, and no collision check is made for them.
                when (i) {
                    0 -> {
                        px = -(w / 2f + 25f)
                        py = 0f
                    }
                    1 -> {
                        px = w / 2f + 25f
                        py = 0f
                    }
                    else -> {
                        // Walks an Archimedean spiral r = 18·θ, stepping θ by 0.3 rad after each
                        // hit, starting at the origin. Example: after 10 hits θ=3.0, r=54, point
                        // about (-53.5, 7.6). If all 5000 tries collide, the last tried point is
                        // used anyway.
                        var angleStep = 0.0
                        var hasCollision = true
                        var attempts = 0
                        val maxAttempts = 5000

                        while (hasCollision && attempts < maxAttempts) {
                            // 每100次检查一次取消状态
                            if (attempts % 100 == 0 && (!isActive || currentVersion != dataVersion)) {
                                return@launch
                            }

                            val r = 18.0 * angleStep
                            px = (r * cos(angleStep)).toFloat()
                            py = (r * sin(angleStep)).toFloat()

                            val checkRect = RectF(
                                px - boundsW / 2f,
                                py - boundsH / 2f,
                                px + boundsW / 2f,
                                py + boundsH / 2f
                            )

                            hasCollision = tempGrid.hasCollision(checkRect)

                            if (hasCollision) {
                                angleStep += 0.3
                            }
                            attempts++
                        }
                    }
                }

                val finalBoundingBox = RectF(
                    px - boundsW / 2f,
                    py - boundsH / 2f,
                    px + boundsW / 2f,
                    py + boundsH / 2f
                )

                val item = PhotoLayoutItem(i, px, py, w.toInt(), h.toInt(), angle, finalBoundingBox)

                // Registered in the local grid so later items steer around it.
                tempGrid.add(finalBoundingBox, item)
                batchItems.add(item)

                if (batchItems.size >= BATCH_SIZE || i == itemCount - 1) {
                    // 在切换到主线程前检查版本
                    if (currentVersion != dataVersion) return@launch

                    val batchCopy = ArrayList(batchItems)
                    // photoItems.size is read before this batch is added, and with batches of 30
                    // it is 0, 30, 60, 90 and so on. So bounds are recomputed for the first batch,
                    // then every third batch, and for the last one.
                    val shouldUpdateBounds = (i == itemCount - 1) || (photoItems.size % 90 == 0)

                    batchItems.clear()

                    // 使用 withContext 而不是 Handler
                    withContext(Dispatchers.Main.immediate) {
                        // Checked again on the main thread because setPhotoData may have run while
                        // the dispatch was pending.
                        if (currentVersion != dataVersion) return@withContext

                        photoItems.addAll(batchCopy)

                        if (shouldUpdateBounds) {
                            calculateContentBounds()
                        }

                        throttledRequestLayout()
                    }

                    // 延迟一帧，同时作为取消点
                    delay(16)
                }
            }

            // 完成计算
            if (currentVersion == dataVersion) {
                withContext(Dispatchers.Main.immediate) {
                    if (currentVersion == dataVersion) {
                        isCalculating = false
                        isAllCalculated = true
                        calculateContentBounds()
                    }
                }
            }
        }
    }

    /**
     * Maps the screen back to wall coordinates and widens it by 800 on each side, then scans every
     * item. Example: a 1080×1920 view at scale 0.8 with zero offset gives x from -1475 to 1475 and
     * y from -2000 to 2000.
     */
    private fun getVisiblePhotos(): List<PhotoLayoutItem> {
        if (width == 0 || height == 0 || photoItems.isEmpty()) {
            return emptyList()
        }

        val buffer = 800f
        val safeW = (width / 2f)
        val safeH = (height / 2f)

        val viewLeft = (0 - safeW) / scaleFactor - offsetX - buffer
        val viewTop = (0 - safeH) / scaleFactor - offsetY - buffer
        val viewRight = (width - safeW) / scaleFactor - offsetX + buffer
        val viewBottom = (height - safeH) / scaleFactor - offsetY + buffer

        val visibleRect = RectF(viewLeft, viewTop, viewRight, viewBottom)

        val result = mutableListOf<PhotoLayoutItem>()
        for (item in photoItems) {
            if (RectF.intersects(item.boundingBox, visibleRect)) {
                result.add(item)
            }
        }
        return result
    }

    // ==================== 辅助方法 ====================
    internal fun getBoundingBox(w: Float, h: Float, angleDeg: Float): RectF {
        val angleRad = Math.toRadians(angleDeg.toDouble())
        val cosVal = abs(cos(angleRad)).toFloat()
        val sinVal = abs(sin(angleRad)).toFloat()
        return RectF(0f, 0f, w * cosVal + h * sinVal, w * sinVal + h * cosVal)
    }

    // ==================== 拖动回调 ====================
    fun onDrag(dx: Float, dy: Float) {
        // Ignores moves under half a pixel on both axes and requests layout only when clamping
        // actually changes the offset.
        if (abs(dx) < 0.5f && abs(dy) < 0.5f) {
            return
        }

        val newOffsetX = offsetX + (dx / scaleFactor)
        val newOffsetY = offsetY + (dy / scaleFactor)

        val constrainedOffset = constrainToBounds(newOffsetX, newOffsetY)

        if (constrainedOffset.first != offsetX || constrainedOffset.second != offsetY) {
            offsetX = constrainedOffset.first
            offsetY = constrainedOffset.second
            requestLayout()
        }
    }

    // ==================== 公共API ====================
    fun setScale(scale: Float, focusX: Float = 0f, focusY: Float = 0f) {
        // Clamps to [0.2, 2], does nothing when unchanged, and lays out through the throttle.
        val newScale = scale.coerceIn(0.2f, 2f)
        if (newScale == scaleFactor) return

        scaleFactor = newScale
        throttledRequestLayout()
    }

    fun resetView() {
        scaleFactor = 0.8f
        offsetX = 0f
        offsetY = 0f
        requestLayout()
    }

    /**
     * Returns a copy so callers cannot change the internal rectangle.
     */
    fun getContentBounds(): RectF = RectF(contentRect)

    /**
     * Union of all bounding boxes; with no items, the bounds are marked unknown, which turns
     * clamping off.
     */
    internal fun calculateContentBounds() {
        if (photoItems.isEmpty()) {
            contentRect.setEmpty()
            isBoundsCalculated = false
            return
        }

        var left = Float.MAX_VALUE
        var top = Float.MAX_VALUE
        var right = -Float.MAX_VALUE
        var bottom = -Float.MAX_VALUE

        for (item in photoItems) {
            left = minOf(left, item.boundingBox.left)
            right = maxOf(right, item.boundingBox.right)
            top = minOf(top, item.boundingBox.top)
            bottom = maxOf(bottom, item.boundingBox.bottom)
        }

        contentRect.set(left, top, right, bottom)
        isBoundsCalculated = true
    }

    /**
     * The offset is the negated wall point at the screen center, and the visible half-width in
     * wall units is safeW/2. Content that fits with its padding is centered; otherwise the center
     * is kept within the padded content. Example: content -1000..1000, 1080-wide view at 0.8,
     * safeW 1350, so offsetX stays in [-425, 425].
     */
    private fun constrainToBounds(newOffsetX: Float, newOffsetY: Float): Pair<Float, Float> {
        if (!isBoundsCalculated || photoItems.isEmpty() || width == 0 || height == 0) {
            return Pair(newOffsetX, newOffsetY)
        }

        val safeW = width / scaleFactor
        val safeH = height / scaleFactor

        val contentNaturalWidth = contentRect.width() + 2 * BOUNDARY_PADDING
        val contentNaturalHeight = contentRect.height() + 2 * BOUNDARY_PADDING

        val constrainedX: Float = if (contentNaturalWidth <= safeW) {
            -contentRect.centerX()
        } else {
            val minOffsetX = -(contentRect.right + BOUNDARY_PADDING - safeW / 2f)
            val maxOffsetX = -(contentRect.left - BOUNDARY_PADDING + safeW / 2f)
            newOffsetX.coerceIn(minOffsetX, maxOffsetX)
        }

        val constrainedY: Float = if (contentNaturalHeight <= safeH) {
            -contentRect.centerY()
        } else {
            val minOffsetY = -(contentRect.bottom + BOUNDARY_PADDING - safeH / 2f)
            val maxOffsetY = -(contentRect.top - BOUNDARY_PADDING + safeH / 2f)
            newOffsetY.coerceIn(minOffsetY, maxOffsetY)
        }

        return Pair(constrainedX, constrainedY)
    }

    private var isBoundsCalculated = false

    /**
     * True only when the whole move needs no clamping; always true while bounds are unknown.
     */
    fun canMove(dx: Float, dy: Float): Boolean {
        val desiredOffsetX = offsetX + (dx / scaleFactor)
        val desiredOffsetY = offsetY + (dy / scaleFactor)
        val constrainedOffset = constrainToBounds(desiredOffsetX, desiredOffsetY)
        return constrainedOffset.first == desiredOffsetX && constrainedOffset.second == desiredOffsetY
    }

    override fun canScrollHorizontally() = false
    override fun canScrollVertically() = true

    /**
     * False until bounds are known; after that, true when the padded content exceeds the visible
     * area on either axis.
     */
    fun canMoveInAnyDirection(): Boolean {
        if (!isBoundsCalculated || photoItems.isEmpty() || width == 0 || height == 0) {
            return false
        }

        val safeW = width / scaleFactor
        val safeH = height / scaleFactor

        val contentNaturalWidth = contentRect.width() + 2 * BOUNDARY_PADDING
        val contentNaturalHeight = contentRect.height() + 2 * BOUNDARY_PADDING

        return (contentNaturalWidth > safeW) || (contentNaturalHeight > safeH)
    }

    /**
     * Consumes no scroll; movement goes through onDrag instead.
     */
    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int = 0

    /**
     * Cancelling the scope means a later startAsyncLayoutCalculation gets a cancelled job and
     * places nothing.
     */
    fun detach() {
        calculationJob?.cancel()
        calculationJob = null
        pendingLayoutRunnable?.let { mainHandler.removeCallbacks(it) }
        pendingLayoutRunnable = null
        calculationScope.cancel()
    }


    /**
     * Number of items computed per main-thread publish.
     */
    companion object {
        // 分批计算的批次大小
        private const val BATCH_SIZE = 30
    }
}
