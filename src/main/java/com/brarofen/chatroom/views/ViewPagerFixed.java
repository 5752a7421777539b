/*
 * Makes a ViewPager drop touch events whose handling throws IllegalArgumentException, instead of
 * letting the exception propagate.
 */
package com.brarofen.chatroom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 修正 ViewPager 在多指触摸时 pointerIndex 越界抛出的 IllegalArgumentException：这类事件直接忽略
 */
public class ViewPagerFixed extends ViewPager {

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // An event that throws counts as not handled (false). The pager keeps the drag state
            // it built from earlier events.
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Returning false means the pager does not intercept this event, so it goes on to the
            // child under the finger.
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            return false;
        }
    }
}
