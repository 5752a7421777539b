/*
 * Stand-in for FloatingView's FloatingMagnetView (outside library, JCenter only): a view that the
 * finger drags over its parent and that, on release, moves to the nearest side (or only the left
 * side); a touch without a drag is a tap.
 */
package com.imuxuan.floatingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class FloatingMagnetView extends FrameLayout {
    private MagnetViewListener magnetViewListener;
    private OnTouchUpDownListener touchListener;
    private boolean onlyBackLeft;
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    private boolean dragged;
    private final int touchSlop;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public void setMagnetViewListener(MagnetViewListener listener) {
        this.magnetViewListener = listener;
    }

    public void setOnTouchUpDownListener(OnTouchUpDownListener listener) {
        this.touchListener = listener;
    }

    public void setOnlyBackLeft(boolean onlyBackLeft) {
        this.onlyBackLeft = onlyBackLeft;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                dragged = false;
                if (touchListener != null) {
                    touchListener.onDown();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (dragged || Math.hypot(dx, dy) > touchSlop) {
                    dragged = true;
                    setX(startX + dx);
                    setY(clampY(startY + dy));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchListener != null) {
                    touchListener.onUp();
                }
                // A touch counts as a tap here only when the finger never moves past the touch
                // slop, however long it stays down; the library's FloatingMagnetView decides a tap
                // by time instead, calling onClick when the finger lifts less than 150 ms after it
                // went down.
                if (dragged) {
                    moveToEdge();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP && magnetViewListener != null) {
                    magnetViewListener.onClick(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private float clampY(float y) {
        View parent = (View) getParent();
        if (parent == null) {
            return y;
        }
        return Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
    }

    /**
     * Moves to the left side, or to the right one when nearer and allowed.
     */
    public void moveToEdge() {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        float right = parent.getWidth() - getWidth();
        boolean toLeft = onlyBackLeft || getX() + getWidth() / 2f < parent.getWidth() / 2f;
        animate().x(toLeft ? 0 : right).setDuration(200).start();
    }

    void onRemove() {
        if (magnetViewListener != null) {
            magnetViewListener.onRemove(this);
        }
    }
}
