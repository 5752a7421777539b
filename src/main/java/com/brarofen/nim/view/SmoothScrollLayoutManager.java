/*
 * Makes a LinearLayoutManager that survives an IndexOutOfBoundsException during layout and scrolls
 * to a position with its own speed and alignment. A layout failure is logged and recorded as a
 * user-path event instead of crashing the app. smoothScrollToPosition builds a
 * LinearSmoothScroller that moves at 35 ms per inch of distance and ends with the target item's
 * leading edge at the list's leading edge.
 */
package com.brarofen.nim.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.uitl.apm.dot.ApmDotHelper;

public class SmoothScrollLayoutManager extends LinearLayoutManager {

    private static final String TAG = "SmoothScrollLayoutManager";

    public SmoothScrollLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The exception is caught and not rethrown, so the RecyclerView stays alive with whatever
        // state the interrupted pass left behind.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w(TAG, "Inconsistency detected, retry onLayoutChildren", e);
            ApmDotHelper.dotUserPath("私聊模块", "RecentContact RV layout inconsistency");
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // The value is milliseconds per pixel. At 480 dpi it is 35/480 ≈ 0.073 ms,
                        // so a 960 px (two-inch) scroll takes about 70 ms.
                        return 35f / displayMetrics.densityDpi;
                    }

                    @Override
                    protected int getVerticalSnapPreference() {
                        // SNAP_TO_START puts the target's top edge at the parent's top edge,
                        // whether the scroll runs up or down.
                        return LinearSmoothScroller.SNAP_TO_START;
                    }

                    @Override
                    protected int getHorizontalSnapPreference() {
                        return LinearSmoothScroller.SNAP_TO_START;
                    }
                };
        // The target must be set before startSmoothScroll, because the scroller starts looking for
        // that position as soon as it begins.
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
