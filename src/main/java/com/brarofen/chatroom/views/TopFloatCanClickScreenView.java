/*
 * Builds, in code, a horizontal row of an icon and one line of text for a top floating banner, and
 * fills the row from a TypeId33Type129 bean.
 */
package com.brarofen.chatroom.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brarofen.chatroom.bean.typebean.TypeId33Type129;

/**
 * 顶部飘屏：可点击的一条信息（图标 + 文字），由 TopBoxView 加入并做飘屏动画。
 */
public class TopFloatCanClickScreenView extends LinearLayout {

    private final ImageView ivIcon;
    private final TextView tvText;

    public TopFloatCanClickScreenView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0x99000000);
        ivIcon = new ImageView(context);
        // The sizes and padding here are raw pixels, not dp, so they look smaller on denser
        // screens.
        addView(ivIcon, new LayoutParams(60, 60));
        tvText = new TextView(context);
        tvText.setTextColor(Color.WHITE);
        tvText.setSingleLine(true);
        tvText.setPadding(12, 0, 24, 0);
        addView(tvText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void update(int type, TypeId33Type129 bean) {
        // With no bean or no data the call returns at once, and the row keeps whatever it showed
        // before. The type argument is not read.
        if (bean == null || bean.getData() == null) {
            return;
        }
        tvText.setText(bean.getData().getText());
        // Glide loads the icon with the view's context, so the image can appear after this call
        // returns.
        Glide.with(getContext()).load(bean.getData().getIcon()).into(ivIcon);
    }
}
