/*
 * Draws a row of starCount five-point stars in one colour, picked from the room level and sized to
 * fit the measured width. setCountNum is the only input: it clamps both values, then requests a
 * new layout and a redraw. onMeasure gives each star a fixed size plus the gaps between them, so a
 * count of zero measures to the padding alone. onDraw splits the actual width into equal slots and
 * draws one star per slot.
 */
package com.brarofen.android.widget.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.brarofen.android.uitl.DimensionUtil;

/**
 * 房间星级条：一行 starCount 颗五角星，颜色随房间等级变化（等级越高颜色越深），没有星星时不占宽度
 */
public class WolfStarRatingBar extends View {
    /** 房间等级 1、2、3、4 及以上依次使用的星星颜色，等级 0 用第一种 */
    private static final int[] LEVEL_COLORS = {
            Color.parseColor("#8FD14F"), Color.parseColor("#4FA3FF"),
            Color.parseColor("#AA8FFF"), Color.parseColor("#FFC53D")};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One Path is reset and refilled for each star, so drawing allocates nothing per frame.
     */
    private final Path star = new Path();
    private int starCount;
    private int roomLevel;

    public WolfStarRatingBar(Context context) {
        this(context, null);
    }

    public WolfStarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountNum(int starCount, int roomLevel) {
        this.starCount = Math.max(0, starCount);
        this.roomLevel = Math.max(0, roomLevel);
        // The width depends on the count, so a layout pass is needed as well as a redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = DimensionUtil.dp2px(12f);
        int gap = DimensionUtil.dp2px(1f);
        // With 3 stars this is 3 × 12dp + 2 × 1dp = 38dp, plus the horizontal padding.
        int width = starCount * size + Math.max(0, starCount - 1) * gap + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This check also guards the division by starCount below.
        if (starCount == 0) {
            return;
        }
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) starCount;
        // Each star fits the smaller of the slot width and the inner height, so a stretched view
        // does not distort the stars.
        float radius = Math.min(height, slot) / 2f;
        float cy = getPaddingTop() + height / 2f;
        // The index is the level minus one, clamped to 0–3: levels 0 and 1 use the first colour,
        // level 2 the second, and level 5 or more the last.
        paint.setColor(LEVEL_COLORS[Math.min(Math.max(roomLevel - 1, 0), LEVEL_COLORS.length - 1)]);
        for (int i = 0; i < starCount; i++) {
            float cx = getPaddingLeft() + slot * i + slot / 2f;
            star.reset();
            for (int p = 0; p < 10; p++) {
                // Ten points 36° apart, starting straight up at −90°. Even points sit on the outer
                // radius and odd points on 0.4 of it, which gives the five tips and the five inner
                // corners.
                double angle = Math.PI / 5 * p - Math.PI / 2;
                float r = p % 2 == 0 ? radius : radius * 0.4f;
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy + (float) (r * Math.sin(angle));
                if (p == 0) {
                    star.moveTo(x, y);
                } else {
                    star.lineTo(x, y);
                }
            }
            star.close();
            canvas.drawPath(star, paint);
        }
    }
}
