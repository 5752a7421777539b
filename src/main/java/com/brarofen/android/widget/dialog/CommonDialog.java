/*
 * Tracks one waiting dialog in the static sDialog field. show first closes the tracked dialog,
 * then builds a Dialog with a transparent, undimmed window around a progress spinner and an
 * optional message. The new dialog is stored only if showing it succeeds. cancelDialog clears the
 * field before dismissing, and isOnShowing reports whether the stored dialog is still visible.
 */
package com.brarofen.android.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 全局唯一的等待 Dialog：show 时替换上一个，cancelDialog 关闭
 */
public class CommonDialog {
    private static Dialog sDialog;

    public static void show(Context context, String message, boolean cancelable) {
        show(context, message, cancelable, null);
    }

    /**
     * 显示等待框；message 为空时只显示进度圈。Activity 已结束时不显示
     */
    public static void show(Context context, String message, boolean cancelable,
                            DialogInterface.OnCancelListener cancelListener) {
        if (context == null) {
            return;
        }
        // A finishing or destroyed Activity returns before cancelDialog, so nothing new is shown
        // and the current dialog stays open.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        // The previous dialog is dismissed before the new one is built, so repeated calls replace
        // dialogs instead of stacking them.
        cancelDialog();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(buildContent(context, message));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setDimAmount(0f);
        }
        dialog.setCancelable(cancelable);
        // An outside touch never cancels; back cancels only when cancelable is true, and then
        // cancelListener runs.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(cancelListener);
        // If show throws, the field stays null, so isOnShowing returns false and cancelDialog has
        // nothing to close.
        try {
            dialog.show();
            sDialog = dialog;
        } catch (Exception e) {
            sDialog = null;
        }
    }

    private static View buildContent(Context context, String message) {
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes scale with density: at density 3, the padding is 48 px and the corner radius 24
        // px.
        int padding = (int) (16 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        layout.setBackground(bg);
        layout.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(message)) {
            TextView tv = new TextView(context);
            tv.setText(message);
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setPadding(0, (int) (8 * density), 0, 0);
            layout.addView(tv);
        }
        return layout;
    }

    public static boolean isOnShowing() {
        return sDialog != null && sDialog.isShowing();
    }

    public static void cancelDialog() {
        // The field is cleared first, so the dialog is forgotten even if it is no longer showing
        // or dismiss throws.
        Dialog dialog = sDialog;
        sDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
            }
        }
    }
}
