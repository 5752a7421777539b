/*
 * Draws a row of countNum five-point stars: the first countSelected in a highlight colour and the
 * rest grey. setCountNum changes the layout. setCountSelected only redraws and is clamped to the
 * current count. setOnRatingChangeListener turns touches into a selection. Drawing splits the
 * measured width into equal slots and centres one star in each.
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
 * 星级条：一行 countNum 颗五角星（默认 5 颗），前 countSelected 颗为亮色，其余为灰色
 */
public class XLHRatingBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    /**
     * Five stars by default, until setCountNum is called.
     */
    private int countNum = 5;
    private int countSelected;

    public XLHRatingBar(Context context) {
        this(context, null);
    }

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountNum(int countNum) {
        // A negative count becomes zero, which measures to the padding alone and draws nothing.
        this.countNum = Math.max(0, countNum);
        requestLayout();
        invalidate();
    }

    public void setCountSelected(int countSelected) {
        // Clamped to the range 0 to countNum, using the count at the time of the call, so set the
        // count first.
        this.countSelected = Math.max(0, Math.min(countSelected, countNum));
        invalidate();
    }

    /**
     * A tap or drag on the bar selects the stars up to the touched one; on release the listener
     * hears the count.
     */
    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        // A null listener removes touch handling altogether.
        setOnTouchListener(listener == null ? null : (v, event) -> {
            // The divisor is at least 1, so a zero count cannot divide by zero.
            float slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) Math.max(1, countNum);
            // Rounds up to the star under the finger: with 40px slots, a touch 90px past the left
            // padding gives 2.25, so 3 stars. Touches left of the padding go negative and clamp to
            // 0; touches past the end clamp to countNum.
            setCountSelected((int) Math.ceil((event.getX() - getPaddingLeft()) / slot));
            // The selection follows every move, but the listener hears only the value at
            // ACTION_UP.
            if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                listener.onChange(countSelected);
            }
            // Returning true consumes the down event, so the move and up events keep coming to
            // this listener.
            return true;
        });
    }

    public interface OnRatingChangeListener {
        void onChange(int countSelected);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = DimensionUtil.dp2px(14f);
        int gap = DimensionUtil.dp2px(2f);
        // With the default 5 stars this is 5 × 14dp + 4 × 2dp = 78dp, plus the horizontal padding.
        int width = countNum * size + Math.max(0, countNum - 1) * gap + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (countNum == 0) {
            return;
        }
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) countNum;
        // Each star fits the smaller of the slot width and the inner height, so it is never
        // stretched out of shape.
        float radius = Math.min(height, slot) / 2f;
        float cy = getPaddingTop() + height / 2f;
        for (int i = 0; i < countNum; i++) {
            float cx = getPaddingLeft() + slot * i + slot / 2f;
            star.reset();
            for (int p = 0; p < 10; p++) {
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
            // Stars whose index is below countSelected are lit, so 0 selected leaves them all
            // grey.
            paint.setColor(i < countSelected ? Color.parseColor("#FFC53D") : Color.parseColor("#DDDDDD"));
            canvas.drawPath(star, paint);
        }
    }
}
