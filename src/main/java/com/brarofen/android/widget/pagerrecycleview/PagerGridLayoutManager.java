/*
 * Lays out items as pages of rows×columns cells, filled row by row. Pages sit side by side for
 * HORIZONTAL or stacked for VERTICAL, and each page is the size of the padded RecyclerView. Scroll
 * state is one pixel offset along the paging axis. fill lays out only the pages that overlap the
 * viewport at that offset, and scrollBy keeps the offset between the first and last page.
 * updatePages notifies the PageListener only when the page count or nearest page changes.
 * Package-private helpers expose page spans, offsets and page distances in pixels.
 */
package com.brarofen.android.widget.pagerrecycleview;

import android.graphics.PointF;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 按页排列的网格：每页 rows 行 columns 列，页内按行从左到右、从上到下排，页与页横向（HORIZONTAL）
 * 或纵向（VERTICAL）相接，每页占满列表的宽高。页数或当前页变化时通知 PageListener；
 * 配合 PagerGridSnapHelper 按整页停靠。
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }

    private final int rows;
    private final int columns;
    private final int orientation;
    /**
     * Items per page; a position maps to a page by integer division. With 2 rows × 4 columns this
     * is 8, so position 13 is on page 1, cell 5.
     */
    private final int onePageSize;
    /**
     * Only the offset on the paging axis changes; the other is clamped to 0 on layout.
     */
    private int offsetX;
    private int offsetY;
    /**
     * -1 means not yet computed, so the first updatePages always notifies.
     */
    private int pageCount = -1;
    private int pageIndex = -1;
    private PageListener pageListener;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        // Rows and columns below 1 are raised to 1, so a zero or negative argument still gives a
        // one-cell dimension.
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        this.orientation = orientation;
        this.onePageSize = this.rows * this.columns;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
        // A listener set after a layout gets the current count and page at once; one set before
        // the first layout waits for updatePages.
        if (pageListener != null && pageCount >= 0) {
            pageListener.onPageSizeChanged(pageCount);
            pageListener.onPageSelect(Math.max(pageIndex, 0));
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    int pageSpan() {
        return orientation == HORIZONTAL ? pageWidth() : pageHeight();
    }

    int currentOffset() {
        return orientation == HORIZONTAL ? offsetX : offsetY;
    }

    private int maxOffset() {
        int pages = pageCountOf(getItemCount());
        // The start offset of the last page: 3 pages of 1000 px give 2000, and 0 pages give 0.
        return Math.max(0, (pages - 1) * pageSpan());
    }

    private int pageCountOf(int itemCount) {
        // Ceiling division: 17 items at 8 per page give 3 pages.
        return itemCount == 0 ? 0 : (itemCount + onePageSize - 1) / onePageSize;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items or no room, every view is recycled and the offset is reset, so the next
        // data starts on page 0.
        if (getItemCount() == 0 || pageWidth() <= 0 || pageHeight() <= 0) {
            removeAndRecycleAllViews(recycler);
            offsetX = offsetY = 0;
            updatePages();
            return;
        }
        // Clamps the stored offset when the item count or size shrinks: offset 3000 with 2 pages
        // of 1000 px drops to 1000.
        offsetX = Math.min(offsetX, orientation == HORIZONTAL ? maxOffset() : 0);
        offsetY = Math.min(offsetY, orientation == VERTICAL ? maxOffset() : 0);
        fill(recycler);
        updatePages();
    }

    private void fill(RecyclerView.Recycler recycler) {
        // All views are scrapped and laid out again on each call; those not reused are recycled at
        // the end.
        detachAndScrapAttachedViews(recycler);
        // Integer division leaves any remainder unused at the far edge: a width of 1000 with 3
        // columns gives 333 px cells.
        int cellWidth = pageWidth() / columns;
        int cellHeight = pageHeight() / rows;
        int span = pageSpan();
        int offset = currentOffset();
        // Selects the pages that overlap [offset, offset + span): offset 1500 with span 1000 gives
        // pages 1 and 2. Math.max(span, 1) avoids dividing by zero.
        int firstPage = Math.max(0, offset / Math.max(span, 1));
        int lastPage = Math.min(pageCountOf(getItemCount()) - 1, (offset + span - 1) / Math.max(span, 1));
        for (int page = firstPage; page <= lastPage; page++) {
            for (int i = page * onePageSize; i < Math.min(getItemCount(), (page + 1) * onePageSize); i++) {
                int inPage = i % onePageSize;
                int left = getPaddingLeft() + (inPage % columns) * cellWidth;
                int top = getPaddingTop() + (inPage / columns) * cellHeight;
                if (orientation == HORIZONTAL) {
                    // Moves the cell by its page's start minus the scroll offset, along the paging
                    // axis only.
                    left += page * span - offset;
                } else {
                    top += page * span - offset;
                }
                View child = recycler.getViewForPosition(i);
                addView(child);
                // The used space is the view size minus one cell, so the child is measured within
                // the cell size minus padding and margins; it is then laid out to exactly the
                // cell.
                measureChildWithMargins(child, getWidth() - cellWidth, getHeight() - cellHeight);
                layoutDecoratedWithMargins(child, left, top, left + cellWidth, top + cellHeight);
            }
        }
        // recycleView takes each holder off the scrap list, so the loop iterates over a copy.
        for (RecyclerView.ViewHolder holder : recycler.getScrapList().toArray(new RecyclerView.ViewHolder[0])) {
            recycler.recycleView(holder.itemView);
        }
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        int current = currentOffset();
        // Clamps the offset to [0, maxOffset] and returns the pixels actually moved: at 1900 with
        // a maximum of 2000, a delta of 300 consumes 100.
        int target = Math.max(0, Math.min(maxOffset(), current + delta));
        int consumed = target - current;
        if (orientation == HORIZONTAL) {
            offsetX = target;
        } else {
            offsetY = target;
        }
        fill(recycler);
        updatePages();
        return consumed;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    private void updatePages() {
        int count = pageCountOf(getItemCount());
        if (count != pageCount) {
            pageCount = count;
            if (pageListener != null) {
                pageListener.onPageSizeChanged(count);
            }
        }
        int span = pageSpan();
        // Rounds to the nearest page: offset 1600 with span 1000 reports page 2 while still
        // mid-scroll.
        int index = span <= 0 ? 0 : Math.round(currentOffset() / (float) span);
        if (index != pageIndex) {
            pageIndex = index;
            if (pageListener != null) {
                pageListener.onPageSelect(index);
            }
        }
    }

    /**
     * 第一个格子在 pageIndex 页的位置
     */
    int firstPositionOfPage(int pageIndex) {
        return pageIndex * onePageSize;
    }

    int pageOfPosition(int position) {
        return position / onePageSize;
    }

    /**
     * 到 position 所在页页首还要滚动的距离（横向为 x，纵向为 y）
     */
    int[] distanceToPageOf(int position) {
        // Signed pixels from the current offset to the start of the position's page; a negative
        // value means scrolling back.
        int distance = pageOfPosition(position) * pageSpan() - currentOffset();
        return orientation == HORIZONTAL ? new int[]{distance, 0} : new int[]{0, distance};
    }

    /**
     * 直接翻到第 pageIndex 页
     */
    public void scrollToPage(int pageIndex) {
        int pages = pageCountOf(getItemCount());
        if (pages == 0) {
            return;
        }
        // Clamps out-of-range pages to the first or last page; the jump takes effect on the next
        // layout pass.
        int page = Math.max(0, Math.min(pages - 1, pageIndex));
        if (orientation == HORIZONTAL) {
            offsetX = page * pageSpan();
        } else {
            offsetY = page * pageSpan();
        }
        requestLayout();
    }

    @Override
    public void scrollToPosition(int position) {
        scrollToPage(pageOfPosition(position));
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext());
        // The scroller targets the first cell of the position's page, not the position itself.
        scroller.setTargetPosition(firstPositionOfPage(pageOfPosition(position)));
        startSmoothScroll(scroller);
    }

    @Nullable
    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int[] distance = distanceToPageOf(targetPosition);
        // Only the direction is used: signum gives -1, 0 or 1 on each axis, pointing toward the
        // target's page.
        return new PointF(Integer.signum(distance[0]), Integer.signum(distance[1]));
    }
}
