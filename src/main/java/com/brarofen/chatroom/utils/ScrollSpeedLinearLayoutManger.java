/*
 * Only smoothScrollToPosition uses the chosen speed, through a LinearSmoothScroller whose time per
 * pixel comes from msPerInch; plain scrollToPosition jumps as usual.
 */
package com.brarofen.chatroom.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list whose smooth scrolling runs at a chosen speed: setSpeedSlow for the room's
 * message list (new messages glide in), setSpeedFast to catch up.
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    private static final float SLOW_MS_PER_INCH = 100f;
    private static final float FAST_MS_PER_INCH = 10f;
    /**
     * Milliseconds to cover one inch, so a larger value scrolls slower; 25 applies until a setter
     * is called.
     */
    private float msPerInch = 25f;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
    }

    public void setSpeedSlow() {
        msPerInch = SLOW_MS_PER_INCH;
    }

    public void setSpeedFast() {
        msPerInch = FAST_MS_PER_INCH;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: at 480 dpi slow mode gives 100/480, about 0.21 ms, so
                // 1000 px take about 208 ms, while fast mode takes about 21 ms.
                return msPerInch / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
