/*
 * Stand-in for Toaster (outside toast library, on JitPack only): shows texts with
 * android.widget.Toast, on the main thread whatever thread calls, in the view of the set style
 * or layout (its TextView android:id/message, or the view itself when a TextView) at the set
 * gravity and offsets. Empty texts are not shown.
 */
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.config.IToastStyle;

public final class Toaster {
    private static Application application;
    private static IToastStyle<?> style;
    private static int layoutId;
    private static int gravity = -1;
    private static int xOffset;
    private static int yOffset;
    private static Toast current;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Toaster() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void setStyle(IToastStyle<?> toastStyle) {
        style = toastStyle;
    }

    /**
     * The layout of the next toasts (it holds a TextView android:id/message, or is one).
     */
    public static void setView(int id) {
        layoutId = id;
    }

    public static void setGravity(int toastGravity) {
        setGravity(toastGravity, 0, 0);
    }

    public static void setGravity(int toastGravity, int x, int y) {
        gravity = toastGravity;
        xOffset = x;
        yOffset = y;
    }

    public static void show(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(CharSequence text, int duration) {
        if (application == null) {
            throw new IllegalStateException("Toaster: call init(application) first");
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text, duration);
        } else {
            MAIN.post(() -> showNow(text, duration));
        }
    }

    @SuppressWarnings("deprecation")
    private static void showNow(CharSequence text, int duration) {
        if (current != null) {
            current.cancel();
        }
        View view = layoutId != 0 ? LayoutInflater.from(application).inflate(layoutId, null)
                : style != null ? style.createView(application) : null;
        Toast toast;
        if (view == null) {
            toast = Toast.makeText(application, text, duration);
        } else {
            TextView message = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
            if (message != null) {
                message.setText(text);
            }
            toast = new Toast(application);
            toast.setView(view);
            toast.setDuration(duration);
        }
        if (gravity != -1) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
        current = toast;
        toast.show();
    }
}
