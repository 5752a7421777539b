/*
 * Fills the view with a vertical two-color gradient, with the top color at y 0 and the bottom
 * color at the view's height. The shader is built lazily in onDraw and set back to null whenever
 * the colors or the size change, so the next draw rebuilds it from the current colors and height.
 */
package com.brarofen.yuewan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * 匹配页背景：从上到下的两色渐变。
 */
public class LinearGradientView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int startColor = Color.parseColor("#ff6691");
    private int endColor = Color.parseColor("#ffdbe8");

    public LinearGradientView(Context context) {
        this(context, null);
    }

    public LinearGradientView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearGradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the top and bottom colors, each a "#rrggbb" or "#aarrggbb" text; an empty or unreadable
     * one keeps the color before.
     */
    public void setColors(String topColor, String bottomColor) {
        startColor = parse(topColor, startColor);
        endColor = parse(bottomColor, endColor);
        // Dropping the shader makes onDraw build a new gradient with the new colors; without it
        // the old gradient would keep drawing.
        paint.setShader(null);
        invalidate();
    }

    private static int parse(String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        try {
            // Trimming lets text with spaces around it parse; Color.parseColor throws
            // IllegalArgumentException on text it cannot read, caught below to keep the fallback.
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient's end point is the height, so after a resize it must be rebuilt.
        paint.setShader(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paint.getShader() == null) {
            // Both points have x 0, so the color changes only with y; CLAMP repeats the end colors
            // past either end.
            paint.setShader(new LinearGradient(0, 0, 0, getHeight(), startColor, endColor, Shader.TileMode.CLAMP));
        }
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
