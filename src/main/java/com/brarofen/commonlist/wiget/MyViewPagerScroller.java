/*
 * Replaces any duration a caller passes with mScrollDuration, so every scroll of the pager using
 * it lasts that long.
 */
package com.brarofen.commonlist.wiget;

import android.content.Context;
import android.widget.Scroller;

/**
 * A pager's scroller whose page turns take the set duration, whatever the distance.
 */
public class MyViewPagerScroller extends Scroller {
    /**
     * Milliseconds; read at each startScroll, so a change through setScrollDuration applies from
     * the next scroll.
     */
    private int mScrollDuration = 250;

    public MyViewPagerScroller(Context context) {
        super(context);
    }

    public void setScrollDuration(int duration) {
        this.mScrollDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }
}
