/*
 * Rounded container whose color, corners and border are all painted by one GradientDrawable set as
 * its background, created transparent and with no border. The corner radius and border width are
 * given in dp and converted with DimensionUtil.
 */
package com.brarofen.android.uitl.shadow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brarofen.android.uitl.DimensionUtil;

/**
 * 圆角卡片容器：底色、圆角与描边画在背景上；圆角和描边宽度的单位为 dp
 */
public class ShadowLayout extends FrameLayout {
    private final GradientDrawable background = new GradientDrawable();
    /**
     * Width and color are kept here because GradientDrawable.setStroke takes both at once, so
     * setting one re-applies it with the other's last value. The width is 0 until set, so a color
     * alone draws nothing.
     */
    private int strokeWidth;
    private int strokeColor = Color.TRANSPARENT;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        background.setColor(Color.TRANSPARENT);
        setBackground(background);
    }

    public void setLayoutBackground(int color) {
        background.setColor(color);
    }

    public void setCornerRadius(int radius) {
        background.setCornerRadius(DimensionUtil.dp2px(radius));
    }

    public void setStrokeWidth(int width) {
        strokeWidth = DimensionUtil.dp2px(width);
        background.setStroke(strokeWidth, strokeColor);
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        background.setStroke(strokeWidth, strokeColor);
    }
}
