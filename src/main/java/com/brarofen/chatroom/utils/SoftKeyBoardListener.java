/*
 * Watches the decor view's global layouts and compares the visible window height with the last
 * recorded height. A drop of more than KEYBOARD_MIN_HEIGHT reports the keyboard as shown, and a
 * rise of more reports it as hidden. The listener set through setOnSoftKeyBoardChangeListener
 * receives the difference in px.
 */
package com.brarofen.chatroom.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的弹出与收起：根据页面可见区域高度的变化判断
 */
public class SoftKeyBoardListener {

    /**
     * 可见高度变化超过此值（px）才认为是键盘弹出或收起
     */
    private static final int KEYBOARD_MIN_HEIGHT = 200;

    private final View rootView;
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();
            // The first layout only records the baseline, so a keyboard already open at that
            // moment is never reported.
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = visibleHeight;
                return;
            }
            if (rootViewVisibleHeight == visibleHeight) {
                return;
            }
            // Example: 2000 px then 1200 px reports show(800) and makes 1200 the baseline; going
            // back to 2000 reports hide(800).
            if (rootViewVisibleHeight - visibleHeight > KEYBOARD_MIN_HEIGHT) {
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                }
                // The baseline moves even when no listener is set, so an event missed that way is
                // not reported later.
                rootViewVisibleHeight = visibleHeight;
            } else if (visibleHeight - rootViewVisibleHeight > KEYBOARD_MIN_HEIGHT) {
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                }
                rootViewVisibleHeight = visibleHeight;
            }
        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    public interface OnSoftKeyBoardChangeListener {
        /**
         * @param height 键盘高度（px）
         */
        void keyBoardShow(int height);

        /**
         * @param height 键盘高度（px）
         */
        void keyBoardHide(int height);
    }
}
