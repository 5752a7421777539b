package com.brarofen.commonlist.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The home page's pager of top tabs: a ViewPager that drops a touch event whose pointer index it
 * cannot find (ViewPager throws on such multi-touch events) instead of crashing.
 */
public class ClViewPagerFixed extends ViewPager {

    public ClViewPagerFixed(Context context) {
        super(context);
    }

    public ClViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            return false;
        }
    }
}
