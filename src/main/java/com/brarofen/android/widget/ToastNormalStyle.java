/*
 * Toast style that builds the message view in code: a centered, white, 14 sp TextView with 16 dp
 * horizontal and 10 dp vertical padding, on a translucent black background with 8 dp rounded
 * corners.
 */
package com.brarofen.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.hjq.toast.config.IToastStyle;

/**
 * App 统一的 Toast 样式：半透明黑色圆角底、白色文字，居中显示
 */
public class ToastNormalStyle implements IToastStyle<TextView> {

    @Override
    public TextView createView(Context context) {
        TextView textView = new TextView(context);
        textView.setId(android.R.id.message);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int horizontal = dp(context, 16);
        int vertical = dp(context, 10);
        textView.setPadding(horizontal, vertical, horizontal, vertical);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(context, 8));
        textView.setBackground(background);
        return textView;
    }

    /**
     * Converts dp to pixels with the display density and truncates toward zero; at density 2.75,
     * 10 dp is 27.5 and becomes 27 px.
     */
    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
