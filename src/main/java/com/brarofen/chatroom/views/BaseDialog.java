/*
 * Builds the whole dialog layout in code inside the constructor: a vertical white panel with a
 * centered title, a message and a horizontal button row. setTitle and setContent only change text,
 * while setBtnTexts rebuilds the button row on every call. No button dismisses the dialog by
 * itself, so the listener has to call dismiss when the dialog should close.
 */
package com.brarofen.chatroom.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.android.uitl.DimensionUtil;

/**
 * The room's plain prompt dialog: a title, a message and a row of buttons (setBtnTexts); a button
 * tells its listener its index (0 for the first).
 */
public class BaseDialog extends Dialog {

    /**
     * which is the button's position in the texts passed to setBtnTexts, and this class always
     * passes null as extra.
     */
    public interface OnBtnClickListener {
        void onClick(View view, int which, Object extra);
    }

    private final TextView tvTitle;
    private final TextView tvContent;
    private final LinearLayout llButtons;

    /**
     * Padding is 16dp on every side and the minimum width is 270dp. The theme passed in decides
     * the window frame around this panel.
     */
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        int padding = DimensionUtil.dp2px(16f);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);
        root.setMinimumWidth(DimensionUtil.dp2px(270f));
        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.parseColor("#222222"));
        tvTitle.setTextSize(17);
        tvTitle.setGravity(Gravity.CENTER);
        root.addView(tvTitle);
        tvContent = new TextView(context);
        tvContent.setTextColor(Color.parseColor("#555555"));
        tvContent.setGravity(Gravity.CENTER);
        tvContent.setPadding(0, padding, 0, padding);
        root.addView(tvContent);
        llButtons = new LinearLayout(context);
        llButtons.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(llButtons);
        setContentView(root);
    }

    /**
     * Puts the title into the panel's own title view rather than the window title, so the theme's
     * title bar is not used.
     */
    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    /**
     * One button per text, left to right; the last one stands out as the confirming one.
     */
    public void setBtnTexts(OnBtnClickListener listener, String... texts) {
        // Clearing first means a second call replaces the buttons instead of appending to the old
        // ones.
        llButtons.removeAllViews();
        int padding = DimensionUtil.dp2px(10f);
        for (int i = 0; i < texts.length; i++) {
            // A copy of i for the click lambda, so each button reports its own index.
            final int which = i;
            TextView button = new TextView(getContext());
            button.setText(texts[i]);
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, padding, 0, padding);
            boolean last = i == texts.length - 1;
            button.setTextColor(last ? Color.WHITE : Color.parseColor("#555555"));
            button.setBackgroundColor(last ? Color.parseColor("#3D7BFF") : Color.parseColor("#EEEEEE"));
            button.setOnClickListener(v -> {
                // With a null listener a click does nothing and the dialog stays open.
                if (listener != null) {
                    listener.onClick(v, which, null);
                }
            });
            // Zero width with weight 1 gives every button the same share of the row; for example,
            // 3 buttons each get a third, minus the margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            // The 10dp start margin goes only before the second and later buttons, so there is a
            // gap between buttons but none at the row's edges.
            if (i > 0) {
                params.setMarginStart(padding);
            }
            llButtons.addView(button, params);
        }
    }
}
