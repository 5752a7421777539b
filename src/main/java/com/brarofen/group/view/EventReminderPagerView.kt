/*
 * Shows a horizontally paged set of event reminder cards with page dots and, when there are two or
 * more cards, advances them automatically every three seconds. The inner adapter reports 800 times
 * the real card count so that paging seems endless. Positions map back to cards by modulo, and the
 * pager starts at the middle and jumps back there near either end. Auto-scroll is a self-reposting
 * main-thread runnable: it stops on drag, on detach or when one card is left, and resumes when a
 * drag ends, on attach or on new data. Closing a card removes it and selects a neighbouring card
 * with rebuilt dots, or hides the whole view once none remain.
 */
package com.brarofen.group.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.brarofen.group.R
import com.brarofen.post.bean.CalendarBean

/**
 * 悬浮赛事提醒：支持左右滑动切换和多张卡片时自动轮播；
 * 关闭其中一张后自动切到相邻卡片，全部关闭后回调 [onAllItemsClosed]。
 */
class EventReminderPagerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var viewPager: ViewPager2
    private val dotsContainer: LinearLayout
    private val adapter: EventReminderAdapter = EventReminderAdapter()

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set when the user starts dragging, so that only the idle state that follows a drag restarts
     * auto-scroll, not the idle state after a programmatic page change.
     */
    private var userDragging = false

    /**
     * Advances one page with animation and reposts itself after AUTO_SCROLL_INTERVAL; the early
     * return when at most one card remains ends the chain until startAutoScroll posts it again.
     */
    private val autoScrollRunnable = object : Runnable {
        override fun run() {
            if (adapter.realCount() <= 1) return
            viewPager.setCurrentItem(viewPager.currentItem + 1, true)
            handler.postDelayed(this, AUTO_SCROLL_INTERVAL)
        }
    }

    /** 全部卡片都已关闭（数据为空后调用） */
    var onAllItemsClosed: (() -> Unit)? = null

    /** 某张卡片被删除时回调 */
    var onItemClosed: ((CalendarBean) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_event_reminder_pager, this, true)
        viewPager = findViewById(R.id.vpEventReminder)
        dotsContainer = findViewById(R.id.llDots)

        viewPager.adapter = adapter
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Dots follow the real card index, so with 3 cards page 1201 lights dot 1.
            override fun onPageSelected(position: Int) {
                val realCount = adapter.realCount()
                if (realCount <= 1) {
                    updateDots(0)
                } else {
                    updateDots(position % realCount)
                    recenterPagerIfNeeded(position, realCount)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        userDragging = true
                        // Cancels the pending advance so that it cannot fight the user's swipe.
                        handler.removeCallbacks(autoScrollRunnable)
                    }
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        if (userDragging) {
                            userDragging = false
                            if (adapter.realCount() > 1) startAutoScroll()
                        }
                    }
                }
            }
        })
    }

    /**
     * 滚到伪装列表边缘时拉回中间，避免 800x 伪装窗口滑到最右后无法继续。
     */
    private fun recenterPagerIfNeeded(position: Int, realCount: Int) {
        // With 3 cards, itemCount is 2400 and the margin is 240, so positions 240 to 2159 stay
        // put; landing on 2160 gives real index 0 and a jump to 1200.
        val count = adapter.itemCount
        if (count <= 1) return
        val margin = realCount * RECENTER_MARGIN_PAGES
        if (position in margin until (count - margin)) return
        val realIndex = position % realCount
        val targetPosition = fakeBasePosition(realCount) + realIndex
        if (targetPosition == position) return
        // Posted so that the jump happens after the current selection callback; the currentItem
        // check skips it if the page changed again meanwhile. The target has the same real index,
        // so the shown card and dot do not change.
        viewPager.post {
            if (viewPager.currentItem == position) {
                viewPager.setCurrentItem(targetPosition, false)
            }
        }
    }

    fun setData(list: List<CalendarBean>) {
        // An empty list hides the view and stops scrolling, and returns before the adapter or dots
        // are touched.
        if (list.isEmpty()) {
            visibility = View.GONE
            stopAutoScroll()
            return
        }
        adapter.setData(list)
        setupDots(list.size)
        visibility = View.VISIBLE
        // Posted so the pager has handled notifyDataSetChanged before its position is set; with
        // several cards it starts at the middle, for example 400 * 3 = 1200 for 3 cards, which is
        // real index 0.
        viewPager.post {
            val realCount = list.size
            if (realCount > 1) {
                viewPager.setCurrentItem(fakeBasePosition(realCount), false)
                updateDots(viewPager.currentItem % realCount)
                startAutoScroll()
            } else {
                viewPager.setCurrentItem(0, false)
                updateDots(0)
                stopAutoScroll()
            }
        }
    }

    private fun startAutoScroll() {
        // Removing first keeps at most one advance pending, so repeated calls from attach, idle
        // and data changes do not stack timers.
        handler.removeCallbacks(autoScrollRunnable)
        if (adapter.realCount() > 1) {
            handler.postDelayed(autoScrollRunnable, AUTO_SCROLL_INTERVAL)
        }
    }

    private fun stopAutoScroll() {
        handler.removeCallbacks(autoScrollRunnable)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes the scrolling that onDetachedFromWindow stopped.
        if (adapter.realCount() > 1) startAutoScroll()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAutoScroll()
    }

    /**
     * Builds one dot per real card; a single card gets no dots and the container is hidden.
     */
    private fun setupDots(count: Int) {
        dotsContainer.removeAllViews()
        if (count <= 1) {
            dotsContainer.visibility = View.GONE
            return
        }
        dotsContainer.visibility = View.VISIBLE
        for (i in 0 until count) {
            val dot = ImageView(context)
            val lp = LinearLayout.LayoutParams(getDp(8), getDp(4))
            dot.layoutParams = lp
            dot.scaleType = ImageView.ScaleType.CENTER
            dot.setImageResource(R.drawable.selector_event_dot)
            dotsContainer.addView(dot)
        }
    }

    private fun updateDots(selectedIndex: Int) {
        val size = dotsContainer.childCount
        if (size <= 0) return
        // Clamped because the dot count can lag behind the data, for example between a removal and
        // the posted setupDots call.
        val index = selectedIndex.coerceIn(0, size - 1)
        for (i in 0 until size) {
            val dot = dotsContainer.getChildAt(i) as ImageView
            dot.isSelected = i == index
        }
    }

    private fun getDp(dp: Int): Int {
        // Rounds to the nearest pixel: 8 dp at density 2.75 is 22.5, which becomes 22.
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * An inner class, so it can reach the outer view's pager, callbacks and auto-scroll control.
     */
    private inner class EventReminderAdapter :
        RecyclerView.Adapter<EventReminderAdapter.VH>() {

        private val data: MutableList<CalendarBean> = ArrayList()

        fun realCount(): Int = data.size

        fun setData(list: List<CalendarBean>) {
            data.clear()
            data.addAll(list)
            notifyDataSetChanged()
        }

        /**
         * Maps the looped position back to a real index, removes that card and reports it through
         * onItemClosed, then either hides the whole view or selects another card.
         */
        fun removeAt(adapterPosition: Int) {
            if (data.isEmpty()) return
            val idx = adapterPosition % data.size
            val removed = data[idx]
            data.removeAt(idx)
            notifyDataSetChanged()
            onItemClosed?.invoke(removed)
            val total = data.size
            if (total == 0) {
                visibility = View.GONE
                stopAutoScroll()
                onAllItemsClosed?.invoke()
            } else {
                viewPager.post {
                    // Keeps the same real index, or the new last index if the last card was
                    // removed: closing index 2 of 3 cards leaves 2 cards, keepIdx 1 and target 800
                    // + 1 = 801.
                    val keepIdx = if (idx >= total) total - 1 else idx
                    val target = if (total > 1) fakeBasePosition(total) + keepIdx else 0
                    viewPager.setCurrentItem(target, false)
                    setupDots(total)
                    updateDots(if (total > 1) target % total else 0)
                    if (total > 1) {
                        startAutoScroll()
                    } else {
                        stopAutoScroll()
                    }
                }
            }
        }

        /**
         * Returns null when there is no data; otherwise it wraps the looped position the same way
         * as the other lookups.
         */
        fun getItemAt(position: Int): CalendarBean? {
            if (data.isEmpty()) return null
            return data.getOrNull(position % data.size)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val reminderView = EventReminderView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            return VH(reminderView)
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            val count = data.size
            if (count == 0) return
            val bean = data[position % count]
            holder.view.setEventCalendarBean(bean)
            // Reads bindingAdapterPosition when the click happens rather than using the bound
            // position, which can be out of date after data changes; clicks at NO_POSITION are
            // ignored.
            holder.view.onCloseClick = {
                val pos = holder.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    removeAt(pos)
                }
            }
        }

        override fun onViewAttachedToWindow(holder: VH) {
            super.onViewAttachedToWindow(holder)
            // Each time a card page comes on screen its countdown restarts, which also closes the
            // card at once if its start time has passed.
            holder.view.restartCountdown()
        }

        override fun getItemCount(): Int {
            val c = data.size
            // A single card is not looped, so it cannot be swiped; two or more cards become c *
            // 800 pages.
            return when {
                c == 0 -> 0
                c == 1 -> 1
                else -> c * LOOP_MULTIPLIER
            }
        }

        inner class VH(val view: EventReminderView) : RecyclerView.ViewHolder(view)
    }

    companion object {
        private const val AUTO_SCROLL_INTERVAL = 3000L // 3秒
        private const val LOOP_MULTIPLIER = 800
        /**
         * The middle of the looped list, aligned to real index 0, for example 400 * 3 = 1200.
         */
        private fun fakeBasePosition(realCount: Int) = (LOOP_MULTIPLIER / 2) * realCount

        /** 距伪装列表两端少于该页数时拉回中间 */
        private const val RECENTER_MARGIN_PAGES = 80
    }
}
