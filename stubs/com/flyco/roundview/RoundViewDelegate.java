/*
 * Stand-in for FlycoRoundView's RoundViewDelegate (outside view library, not served): the round
 * view's background, a rounded rectangle drawn with the background colour (or a two-colour
 * gradient), corner radius and stroke, with pressed colours for background, stroke and text.
 * Values are read from the rv_* attributes (res/values/attrs_roundview.xml); sizes set in code
 * are pixels.
 */
package com.flyco.roundview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class RoundViewDelegate {
    private static final int UNSET = Integer.MAX_VALUE;

    private final View view;
    private int backgroundColor;
    private int backgroundPressColor;
    private int cornerRadius;
    private int cornerRadiusTL;
    private int cornerRadiusTR;
    private final int cornerRadiusBL;
    private final int cornerRadiusBR;
    private int strokeWidth;
    private int strokeColor;
    private final int strokePressColor;
    private final int textPressColor;
    private final boolean isRadiusHalfHeight;
    private final boolean isWidthHeightEqual;
    private boolean gradient;
    private int gradientStartColor;
    private int gradientEndColor;
    private int gradientOrientationType;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundTextView);
        backgroundColor = ta.getColor(R.styleable.RoundTextView_rv_backgroundColor, 0);
        backgroundPressColor = ta.getColor(R.styleable.RoundTextView_rv_backgroundPressColor, UNSET);
        cornerRadius = ta.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius, 0);
        cornerRadiusTL = ta.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius_TL, 0);
        cornerRadiusTR = ta.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius_TR, 0);
        cornerRadiusBL = ta.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius_BL, 0);
        cornerRadiusBR = ta.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius_BR, 0);
        strokeWidth = ta.getDimensionPixelSize(R.styleable.RoundTextView_rv_strokeWidth, 0);
        strokeColor = ta.getColor(R.styleable.RoundTextView_rv_strokeColor, 0);
        strokePressColor = ta.getColor(R.styleable.RoundTextView_rv_strokePressColor, UNSET);
        textPressColor = ta.getColor(R.styleable.RoundTextView_rv_textPressColor, UNSET);
        isRadiusHalfHeight = ta.getBoolean(R.styleable.RoundTextView_rv_isRadiusHalfHeight, false);
        isWidthHeightEqual = ta.getBoolean(R.styleable.RoundTextView_rv_isWidthHeightEqual, false);
        gradient = ta.hasValue(R.styleable.RoundTextView_rv_gradientStartColor)
                || ta.hasValue(R.styleable.RoundTextView_rv_gradientEndColor);
        gradientStartColor = ta.getColor(R.styleable.RoundTextView_rv_gradientStartColor, 0);
        gradientEndColor = ta.getColor(R.styleable.RoundTextView_rv_gradientEndColor, 0);
        gradientOrientationType = ta.getInt(R.styleable.RoundTextView_rv_gradientOrientationType,
                GradientDrawable.Orientation.LEFT_RIGHT.ordinal());
        ta.recycle();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        setBgSelector();
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    /**
     * The library's setter takes dp and converts it to pixels; this stub stores the argument as
     * pixels unchanged.
     */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        setBgSelector();
    }

    /**
     * As with setCornerRadius, the library converts this corner's value from dp, while this stub
     * keeps pixels.
     */
    public void setCornerRadius_TL(int cornerRadiusTL) {
        this.cornerRadiusTL = cornerRadiusTL;
        setBgSelector();
    }

    /**
     * As with setCornerRadius, the library converts this corner's value from dp, while this stub
     * keeps pixels.
     */
    public void setCornerRadius_TR(int cornerRadiusTR) {
        this.cornerRadiusTR = cornerRadiusTR;
        setBgSelector();
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * The library takes the stroke width in dp and converts it; this stub stores the argument as
     * pixels.
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        setBgSelector();
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        setBgSelector();
    }

    public int getGradientStartColor() {
        return gradientStartColor;
    }

    public void setGradientStartColor(int gradientStartColor) {
        this.gradient = true;
        this.gradientStartColor = gradientStartColor;
        setBgSelector();
    }

    public int getGradientEndColor() {
        return gradientEndColor;
    }

    public void setGradientEndColor(int gradientEndColor) {
        this.gradient = true;
        this.gradientEndColor = gradientEndColor;
        setBgSelector();
    }

    /**
     * The gradient's direction, as the ordinal of GradientDrawable.Orientation (0 top to bottom,
     * 2 right to left, 6 left to right: the default, ...).
     */
    public void setGradientOrientationType(int gradientOrientationType) {
        this.gradientOrientationType = gradientOrientationType;
        setBgSelector();
    }

    public boolean isRadiusHalfHeight() {
        return isRadiusHalfHeight;
    }

    public boolean isWidthHeightEqual() {
        return isWidthHeightEqual;
    }

    /**
     * Builds the background (normal and pressed) and the pressed text colour, and sets them.
     */
    public void setBgSelector() {
        // The library can draw the pressed feedback as a ripple (rv_isRippleEnable); this stub
        // never does and only uses a pressed-state list.
        StateListDrawable background = new StateListDrawable();
        if (backgroundPressColor != UNSET || strokePressColor != UNSET) {
            background.addState(new int[]{android.R.attr.state_pressed}, shape(
                    backgroundPressColor != UNSET ? backgroundPressColor : backgroundColor,
                    strokePressColor != UNSET ? strokePressColor : strokeColor,
                    backgroundPressColor == UNSET && gradient));
        }
        background.addState(new int[]{}, shape(backgroundColor, strokeColor, gradient));
        view.setBackground(background);
        if (view instanceof TextView && textPressColor != UNSET) {
            TextView textView = (TextView) view;
            int normal = textView.getTextColors().getDefaultColor();
            textView.setTextColor(new ColorStateList(
                    new int[][]{{android.R.attr.state_pressed}, {}},
                    new int[]{textPressColor, normal}));
        }
    }

    private GradientDrawable shape(int color, int stroke, boolean useGradient) {
        GradientDrawable drawable = new GradientDrawable();
        if (useGradient) {
            GradientDrawable.Orientation[] orientations = GradientDrawable.Orientation.values();
            drawable.setOrientation(orientations[Math.floorMod(gradientOrientationType, orientations.length)]);
            drawable.setColors(new int[]{gradientStartColor, gradientEndColor});
        } else {
            drawable.setColor(color);
        }
        if (cornerRadiusTL > 0 || cornerRadiusTR > 0 || cornerRadiusBR > 0 || cornerRadiusBL > 0) {
            drawable.setCornerRadii(new float[]{cornerRadiusTL, cornerRadiusTL, cornerRadiusTR, cornerRadiusTR,
                    cornerRadiusBR, cornerRadiusBR, cornerRadiusBL, cornerRadiusBL});
        } else {
            drawable.setCornerRadius(isRadiusHalfHeight ? view.getHeight() / 2f : cornerRadius);
        }
        drawable.setStroke(strokeWidth, stroke);
        return drawable;
    }
}
