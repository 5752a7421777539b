/*
 * ImageView that clips its drawing to a circle or a rounded rectangle. Before each draw, onDraw
 * rebuilds one reused Path from the current size and runs the normal image drawing inside that
 * clip. setRectAdius switches the shape and redraws.
 */
package com.brarofen.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形图片（头像）：按 View 的内切圆裁剪；setRectAdius 之后按该圆角的矩形裁剪
 */
public class RoundImageView extends AppCompatImageView {
    private final Path clipPath = new Path();
    /** Corner radius in px; below 0 the image is clipped to a circle. */
    private float rectRadius = -1;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRectAdius(float radius) {
        rectRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Before layout there is no size to clip to, so the image is drawn unclipped.
        if (w <= 0 || h <= 0) {
            super.onDraw(canvas);
            return;
        }
        clipPath.reset();
        if (rectRadius < 0) {
            // A circle on the smaller side: a 100 x 80 view gets radius 40 centered at (50, 40).
            clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            // A radius of 0 gives a plain rectangle.
            clipPath.addRoundRect(0, 0, w, h, rectRadius, rectRadius, Path.Direction.CW);
        }
        // Saving and restoring keeps the clip from affecting anything drawn after this view's
        // content.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
