package com.brarofen.group.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for full-screen media pages. Multi-touch gestures on a zoomed page can hand the pager
 * a pointer index it no longer tracks; such events are dropped instead of crashing.
 */
public class PhoneViewViewPager extends ViewPager {

    public PhoneViewViewPager(Context context) {
        super(context);
    }

    public PhoneViewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
