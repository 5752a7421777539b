/*
 * CardView subclass with no behaviour of its own. Each constructor passes straight to CardView, so
 * corners, elevation and background come from the usual CardView attributes.
 */
package com.brarofen.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * 圆角卡片容器（弹窗根布局），圆角取布局的 cardCornerRadius
 */
public class RadiusCardView extends CardView {

    public RadiusCardView(Context context) {
        super(context);
    }

    public RadiusCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadiusCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
