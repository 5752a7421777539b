/*
 * Draws RIPPLE_COUNT filled circles centred in the layout that grow from radius 0 to half the
 * shorter side while fading out. One repeating ValueAnimator drives them through progress.
 * Painting happens only while that animator runs; stopRippleAnimation and detaching cancel it and
 * reset progress, so a stopped view shows only its children. All circles share one Paint, whose
 * alpha onDraw changes for each circle and then restores.
 */
package com.brarofen.yuewan.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

/**
 * 匹配页中间头像后的水波纹：几个同心圆从中心向外扩散并渐隐，颜色随当前匹配分类变化。
 */
public class MatchRippleBackground extends RelativeLayout {
    private static final int RIPPLE_COUNT = 3;
    private static final long RIPPLE_DURATION = 3000;
    private static final String DEFAULT_COLOR = "#ff6691";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    /**
     * 0..1, how far the first ripple has spread; the others follow at equal distances.
     */
    private float progress;

    public MatchRippleBackground(Context context) {
        this(context, null);
    }

    public MatchRippleBackground(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchRippleBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A RelativeLayout skips onDraw by default; without this the ripples would never paint.
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(DEFAULT_COLOR));
    }

    /**
     * Sets the ripples' color, a "#rrggbb" or "#aarrggbb" text; an empty or unreadable one keeps
     * the color before.
     */
    public void changeColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return;
        }
        try {
            paint.setColor(Color.parseColor(color.trim()));
            invalidate();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public void startRippleAnimation() {
        // Keeps a second animator from being stacked over a running one.
        if (isRippleAnimationRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(RIPPLE_DURATION);
        // Repeats until stopRippleAnimation cancels it; the LinearInterpolator keeps the spreading
        // speed even.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopRippleAnimation() {
        if (animator != null) {
            animator.cancel();
            // Nulling the animator makes isRippleAnimationRunning false, so onDraw stops painting
            // ripples.
            animator = null;
        }
        progress = 0;
        invalidate();
    }

    public boolean isRippleAnimationRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here keeps the endless animator from running and invalidating after the view
        // has left the window.
        stopRippleAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isRippleAnimationRunning()) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        int baseAlpha = Color.alpha(paint.getColor());
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            // The ripples are offset by 1/RIPPLE_COUNT and wrap at 1; for example, progress 0.5
            // gives fractions 0.5, 0.833 and 0.167.
            float fraction = (progress + (float) i / RIPPLE_COUNT) % 1f;
            // Alpha falls from 60% of the color's own alpha at the centre to 0 at the edge; for an
            // opaque color at fraction 0.5 it is 255 * 0.5 * 0.6 = 76.
            paint.setAlpha((int) (baseAlpha * (1f - fraction) * 0.6f));
            canvas.drawCircle(cx, cy, maxRadius * fraction, paint);
        }
        // Restoring the alpha lets the next frame read the color's original alpha as baseAlpha.
        paint.setAlpha(baseAlpha);
    }
}
