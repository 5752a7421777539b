/*
 * Shows and hides the soft keyboard through the InputMethodManager of AppContext.mAppContext. A
 * null view, a null activity or a missing manager makes each method do nothing. Hiding goes by
 * window token, so any view of the target window works. The activity variant picks a view and then
 * calls the view variant.
 */
package com.brarofen.android.uitl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brarofen.android.core.AppContext;

/**
 * 软键盘的显示与隐藏
 */
public class KeyboardUtils {

    private static InputMethodManager imm() {
        return (InputMethodManager) AppContext.mAppContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 让 view 获得焦点并弹出软键盘
     */
    public static void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        // requestFocus fails on a view that is not focusable, so focusability is turned on first.
        // The keyboard is then shown for that focused view.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = imm();
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 弹出软键盘（不指定输入框）
     */
    public static void showSoftInput() {
        InputMethodManager imm = imm();
        if (imm != null) {
            // This call toggles: if the keyboard is already showing, it hides it instead.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = imm();
        if (imm != null) {
            // A view that is not attached to a window has a null token, and then nothing is
            // hidden.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // getCurrentFocus is null when no view has focus. The decor view still carries the
            // activity window's token.
            view = activity.getWindow().getDecorView();
        }
        hideSoftInput(view);
    }

    /**
     * 点击 rootView 的空白处（未被子 View 消费的触摸）时收起软键盘
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void clickBlankArea2HideSoftInput(View rootView) {
        if (rootView == null) {
            return;
        }
        // This replaces any touch listener already set on rootView. Touches consumed by a child
        // never reach this listener, so only blank areas hide the keyboard. Only ACTION_DOWN acts,
        // once per gesture, and returning false leaves the event to the root view's own handling.
        rootView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                hideSoftInput(v);
            }
            return false;
        });
    }
}
