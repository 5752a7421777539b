/*
 * Stand-in for FloatingView (outside library, JCenter only): one floating view at a time, put on
 * an activity's content frame by attach and taken off by remove.
 */
package com.imuxuan.floatingview;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class FloatingView {
    private static final FloatingView INSTANCE = new FloatingView();
    private FloatingMagnetView view;
    private MagnetViewListener listener;
    private OnTouchUpDownListener touchListener;
    private boolean onlyBackLeft;

    private FloatingView() {
    }

    public static FloatingView get() {
        return INSTANCE;
    }

    public FloatingView customView(FloatingMagnetView view) {
        this.view = view;
        apply();
        return this;
    }

    public FloatingView listener(MagnetViewListener listener) {
        this.listener = listener;
        apply();
        return this;
    }

    public FloatingView setOnTouchViewListener(OnTouchUpDownListener listener) {
        this.touchListener = listener;
        apply();
        return this;
    }

    public FloatingView isOnlyBackLeft(boolean onlyBackLeft) {
        this.onlyBackLeft = onlyBackLeft;
        apply();
        return this;
    }

    public FloatingMagnetView getView() {
        return view;
    }

    public FloatingView attach(Activity activity) {
        if (view == null) {
            return this;
        }
        FrameLayout container = activity.findViewById(android.R.id.content);
        if (container == null || view.getParent() == container) {
            return this;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        FrameLayout.LayoutParams params = view.getLayoutParams() instanceof FrameLayout.LayoutParams
                ? (FrameLayout.LayoutParams) view.getLayoutParams()
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.BOTTOM);
        container.addView(view, params);
        return this;
    }

    public FloatingView remove() {
        FloatingMagnetView removed = view;
        view = null;
        if (removed != null) {
            if (removed.getParent() instanceof ViewGroup) {
                ((ViewGroup) removed.getParent()).removeView(removed);
            }
            removed.onRemove();
        }
        return this;
    }

    private void apply() {
        if (view != null) {
            view.setMagnetViewListener(listener);
            view.setOnTouchUpDownListener(touchListener);
            view.setOnlyBackLeft(onlyBackLeft);
        }
    }
}
