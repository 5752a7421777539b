/*
 * A child calls setLeftSlidingForbidIntercept(true) while it handles a drag and false afterwards.
 * The flag stops this layout from intercepting and asks its ancestors to stop too.
 */
package com.brarofen.chatroom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.RelativeLayout;

/**
 * 可禁止拦截左划的布局：子 View 横向拖动时调用 {@link #setLeftSlidingForbidIntercept(boolean)}，
 * 期间本布局及其上层都不拦截触摸事件
 */
public class CustomRelativeLayout extends RelativeLayout {

    private boolean leftSlidingForbidIntercept;

    public CustomRelativeLayout(Context context) {
        super(context);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param forbid true 时不拦截（交给子 View 处理拖动），false 时恢复
     */
    public void setLeftSlidingForbidIntercept(boolean forbid) {
        leftSlidingForbidIntercept = forbid;
        ViewParent parent = getParent();
        if (parent != null) {
            // requestDisallowInterceptTouchEvent passes up the whole ancestor chain. The framework
            // clears that request on each new ACTION_DOWN, while this layout's own flag stays set
            // until it is turned off here.
            parent.requestDisallowInterceptTouchEvent(forbid);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the flag is set, children get every event, even ones the RelativeLayout would
        // otherwise take.
        if (leftSlidingForbidIntercept) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
