/*
 * Snaps a RecyclerView laid out by PagerGridLayoutManager to whole pages. After a drag, SnapHelper
 * asks findSnapView which view to settle on. On a fling it asks findTargetSnapPosition for the
 * target. It then asks calculateDistanceToFinalSnap how far to scroll. All three rely on the
 * manager's page width (pageSpan), its scroll offset (currentOffset) and its page-to-position
 * mapping. With any other layout manager nothing snaps: the answers are zero distance, a null view
 * or NO_POSITION.
 */
package com.brarofen.android.widget.pagerrecycleview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * 让 PagerGridLayoutManager 的列表按整页停靠：松手后停在当前页的页首，快速滑动时翻到前一页或后一页
 */
public class PagerGridSnapHelper extends SnapHelper {

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // The distance comes from the manager and is measured to the page that holds the target
        // view's adapter position.
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return new int[]{0, 0};
        }
        return ((PagerGridLayoutManager) layoutManager).distanceToPageOf(layoutManager.getPosition(targetView));
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return null;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int span = manager.pageSpan();
        // A span of zero or less would make the page division below meaningless, so no view is
        // chosen.
        if (span <= 0) {
            return null;
        }
        // Rounds to the nearest page: with a span of 1000, an offset of 1400 settles on page 1 and
        // an offset of 1600 on page 2.
        int page = Math.round(manager.currentOffset() / (float) span);
        int first = manager.firstPositionOfPage(page);
        return manager.findViewByPosition(first);
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return RecyclerView.NO_POSITION;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int span = manager.pageSpan();
        if (span <= 0 || manager.getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        int velocity = manager.canScrollHorizontally() ? velocityX : velocityY;
        // Integer division floors the page, then a positive velocity moves one page on. With a
        // span of 1000 and an offset of 1400, a forward fling targets page 2, and a zero or
        // backward fling targets page 1.
        int page = manager.currentOffset() / span;
        if (velocity > 0) {
            page++;
        }
        int lastPage = manager.pageOfPosition(manager.getItemCount() - 1);
        // The page is clamped to the range 0 to the last page, so a fling past either end lands on
        // the first or the last page.
        return manager.firstPositionOfPage(Math.max(0, Math.min(lastPage, page)));
    }
}
