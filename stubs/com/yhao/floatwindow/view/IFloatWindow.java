/*
 * Part of the stand-in for FloatWindow (outside library, JitPack only): one float window, a view
 * in its own overlay window (shown only when drawing over other apps is allowed). The finger
 * drags it; with move type 2 or more it then slides, with the set duration and interpolator, to
 * the nearest left/right edge (within the slide margins), or the top/bottom edge when nearer.
 */
package com.yhao.floatwindow.view;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.yhao.floatwindow.interfaces.ViewStateListener;
import com.yhao.floatwindow.util.DensityUtil;

public class IFloatWindow {
    private final Context context;
    private final View view;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private final int moveType;
    private final int slideLeftMargin;
    private final int slideRightMargin;
    private final long moveDuration;
    private final TimeInterpolator moveInterpolator;
    private final ViewStateListener listener;
    private boolean added;
    private boolean upOrDown;
    private float downRawX;
    private float downRawY;
    private int startX;
    private int startY;

    IFloatWindow(FloatWindow.B b) {
        context = b.context;
        view = b.view;
        moveType = b.moveType;
        slideLeftMargin = b.slideLeftMargin;
        slideRightMargin = b.slideRightMargin;
        moveDuration = b.moveDuration;
        moveInterpolator = b.moveInterpolator;
        listener = b.listener;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.TOP | Gravity.START;
        params.width = b.width;
        params.height = b.height;
        params.x = b.x;
        params.y = b.y;
        view.setOnTouchListener(this::onTouch);
        show();
    }

    private void show() {
        // Without the overlay permission the window is never added and nothing is reported;
        // FloatWindow asks the user for the permission instead.
        if (added || !Settings.canDrawOverlays(context)) {
            return;
        }
        windowManager.addView(view, params);
        added = true;
        if (listener != null) {
            listener.onShow();
        }
    }

    public void showByUser() {
        show();
        view.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onShowByUesr();
        }
    }

    public void hideByUser() {
        view.setVisibility(View.INVISIBLE);
        if (listener != null) {
            listener.onHideByUser();
        }
    }

    public boolean isShowing() {
        return added && view.getVisibility() == View.VISIBLE;
    }

    public int getX() {
        return params.x;
    }

    public int getY() {
        return params.y;
    }

    public void updateX(int x) {
        params.x = x;
        update();
    }

    public void updateY(int y) {
        params.y = y;
        update();
    }

    /**
     * In landscape: whether the window last settled on the top or bottom edge.
     */
    public boolean isLandscapeUpOrDownState() {
        return landscape() && upOrDown;
    }

    /**
     * In portrait: whether the window last settled on the top or bottom edge.
     */
    public boolean isNormalUpOrDownState() {
        return !landscape() && upOrDown;
    }

    void dismiss() {
        if (added) {
            windowManager.removeView(view);
            added = false;
        }
        if (listener != null) {
            listener.onDismiss();
        }
    }

    private boolean landscape() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private void update() {
        if (added) {
            windowManager.updateViewLayout(view, params);
        }
        if (listener != null) {
            listener.onPositionUpdate(params.x, params.y);
        }
    }

    private boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = params.x;
                startY = params.y;
                return false;
            case MotionEvent.ACTION_MOVE:
                // The window follows the finger whatever the move type; in FloatWindow the fixed
                // move type keeps it in place.
                params.x = startX + (int) (event.getRawX() - downRawX);
                params.y = startY + (int) (event.getRawY() - downRawY);
                update();
                return true;
            case MotionEvent.ACTION_UP:
                // Every move type from 2 up slides to an edge here, while in FloatWindow only the
                // slide type does.
                if (moveType >= 2) {
                    slideToEdge();
                }
                return Math.hypot(event.getRawX() - downRawX, event.getRawY() - downRawY) > 10;
            default:
                return false;
        }
    }

    private void slideToEdge() {
        int screenW = DensityUtil.getScreenWidth(context);
        int screenH = DensityUtil.getScreenHeight(context);
        int w = view.getWidth();
        int h = view.getHeight();
        int left = slideLeftMargin;
        int right = screenW - w - slideRightMargin;
        int toSide = Math.min(Math.abs(params.x - left), Math.abs(right - params.x));
        int toTopBottom = Math.min(Math.abs(params.y), Math.abs(screenH - h - params.y));
        upOrDown = toTopBottom < toSide;
        boolean horizontal = !upOrDown;
        int from = horizontal ? params.x : params.y;
        int to = horizontal
                ? (Math.abs(params.x - left) <= Math.abs(right - params.x) ? left : right)
                : (Math.abs(params.y) <= Math.abs(screenH - h - params.y) ? 0 : screenH - h);
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(moveDuration);
        if (moveInterpolator != null) {
            animator.setInterpolator(moveInterpolator);
        }
        animator.addUpdateListener(a -> {
            if (horizontal) {
                params.x = (int) a.getAnimatedValue();
            } else {
                params.y = (int) a.getAnimatedValue();
            }
            update();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {
                if (listener != null) {
                    listener.onMoveAnimStart();
                }
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (listener != null) {
                    listener.onMoveAnimEnd();
                }
            }
        });
        animator.start();
    }
}
