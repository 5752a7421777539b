/*
 * Hooks the permission library's launch step: before running the request, it overlays a TextView
 * holding permissionDes on the activity's decor view and registers a window-focus listener. The
 * listener records the focus loss caused by the system dialog and, on the next gain, removes the
 * view and unregisters itself. On every path request runs exactly once.
 */
package com.brarofen.android.uitl.permission;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hjq.permissions.IPermissionInterceptor;

import java.util.List;

/**
 * 申请权限时，在系统的权限弹窗出现的同时于页面顶部显示权限的用途说明（见 PermissionDesConstant）；
 * 系统弹窗关闭、页面重新获得焦点后说明随之移除。说明为空时直接申请
 */
public class PermissionInterceptor implements IPermissionInterceptor {
    private final String permissionDes;

    public PermissionInterceptor(String permissionDes) {
        this.permissionDes = permissionDes;
    }

    @Override
    public void launchPermissionRequest(Activity activity, List<String> permissions, Runnable request) {
        // A null or finishing activity, or empty text, skips the overlay, but the request still
        // runs.
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(permissionDes)) {
            request.run();
            return;
        }
        // The decor view is a FrameLayout, hence the FrameLayout.LayoutParams built in
        // createDesView.
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        TextView desView = createDesView(activity);
        decorView.addView(desView);
        // 系统弹窗显示时页面失去焦点，关闭后重新获得焦点：此时移除说明
        ViewTreeObserver observer = decorView.getViewTreeObserver();
        observer.addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
            // Removal needs a loss followed by a gain; without this flag, a focus gain arriving
            // before the dialog would remove the notice too early.
            private boolean lostFocus;

            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                if (!hasFocus) {
                    lostFocus = true;
                } else if (lostFocus) {
                    decorView.removeView(desView);
                    // Unregisters through a fresh getViewTreeObserver call, because the observer
                    // fetched earlier may no longer be alive.
                    decorView.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
                }
            }
        });
        // Runs after the listener is in place, so the focus loss caused by the dialog is seen.
        request.run();
    }

    private TextView createDesView(Activity activity) {
        TextView textView = new TextView(activity);
        int padding = dp(activity, 12);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(permissionDes);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Black at about 80% opacity (0xCC is 204 of 255).
        textView.setBackgroundColor(0xCC000000);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        params.topMargin = dp(activity, 40);
        params.leftMargin = dp(activity, 12);
        params.rightMargin = dp(activity, 12);
        textView.setLayoutParams(params);
        return textView;
    }

    private static int dp(Activity activity, int value) {
        // Converts dp to px by screen density and truncates, e.g. 12dp at density 2.75 gives 33px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }
}
