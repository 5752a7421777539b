/*
 * Stand-in for the FloatWindow fork's FloatWindow (outside library, JitPack only): builds float
 * windows (see IFloatWindow) and keeps them by tag.
 */
package com.yhao.floatwindow.view;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yhao.floatwindow.base.FloatLifecycle;
import com.yhao.floatwindow.interfaces.ViewStateListener;
import com.yhao.floatwindow.util.DensityUtil;

import java.util.HashMap;
import java.util.Map;

public final class FloatWindow {
    private static final String DEFAULT_TAG = "default_float_window_tag";
    private static final Map<String, IFloatWindow> WINDOWS = new HashMap<>();

    private FloatWindow() {
    }

    public static B with(Context context) {
        FloatLifecycle.register(context);
        return new B(context.getApplicationContext());
    }

    public static IFloatWindow get(String tag) {
        return WINDOWS.get(tag);
    }

    public static void destroy(String tag) {
        IFloatWindow window = WINDOWS.remove(tag);
        if (window != null) {
            window.dismiss();
        }
    }

    public static final class B {
        final Context context;
        View view;
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        int x;
        int y;
        String tag = DEFAULT_TAG;
        int moveType;
        int moveType1;
        int slideLeftMargin;
        int slideRightMargin;
        long moveDuration = 300;
        TimeInterpolator moveInterpolator;
        boolean desktopShow;
        ViewStateListener listener;

        B(Context context) {
            this.context = context;
        }

        public B setView(View view) {
            this.view = view;
            return this;
        }

        public B setWidth(int width) {
            this.width = width;
            return this;
        }

        public B setHeight(int height) {
            this.height = height;
            return this;
        }

        public B setX(int x) {
            this.x = x;
            return this;
        }

        /**
         * y as a ratio of the screen's width (screenType 0) or height (1).
         */
        public B setY(int screenType, float ratio) {
            this.y = (int) ((screenType == 0 ? DensityUtil.getScreenWidth(context) : DensityUtil.getScreenHeight(context)) * ratio);
            return this;
        }

        public B setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public B setMoveType(int moveType) {
            return setMoveType(moveType, 0, 0);
        }

        /**
         * moveType 2 or more: slides to an edge after a drag, keeping the margins (dp) from the sides.
         */
        public B setMoveType(int moveType, int slideLeftMargin, int slideRightMargin) {
            float density = context.getResources().getDisplayMetrics().density;
            this.moveType = moveType;
            this.slideLeftMargin = (int) (slideLeftMargin * density);
            this.slideRightMargin = (int) (slideRightMargin * density);
            return this;
        }

        /**
         * A second move type, kept with the window; the slide uses setMoveType's.
         */
        public B setMoveType1(int moveType1) {
            this.moveType1 = moveType1;
            return this;
        }

        public B setMoveStyle(long duration, TimeInterpolator interpolator) {
            this.moveDuration = duration;
            this.moveInterpolator = interpolator;
            return this;
        }

        /**
         * The window is an overlay window, so it also shows over the desktop.
         */
        public B setDesktopShow(boolean show) {
            // Nothing reads this flag, so the window stays on the desktop either way; in
            // FloatWindow, false hides the window when the app goes to the background.
            this.desktopShow = show;
            return this;
        }

        public B setViewStateListener(ViewStateListener listener) {
            this.listener = listener;
            return this;
        }

        public void build() {
            // There is no check that a view was set. A null view fails with a NullPointerException
            // in IFloatWindow's constructor, where FloatWindow throws an IllegalArgumentException
            // first.
            if (WINDOWS.containsKey(tag)) {
                throw new IllegalArgumentException("FloatWindow of this tag has been added, Please set a new tag for the new FloatWindow");
            }
            WINDOWS.put(tag, new IFloatWindow(this));
        }
    }
}
