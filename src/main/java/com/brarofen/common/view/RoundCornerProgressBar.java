/*
 * A view that strokes a rounded rectangle along its edge, clockwise from the top-left corner, up
 * to a fraction of its length. onSizeChanged builds the border path, and onDraw cuts the first
 * progress fraction off it. The start, clear and no-animation calls set that fraction, and the
 * timed start animates it from 0 to 1 and reports completion. Any running animation is cancelled
 * before each new start, on clear and on detach.
 */
package com.brarofen.common.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 圆角矩形描边进度条：沿控件边缘从左上角起顺时针画出进度，可按给定时长倒计时走满
 */
public class RoundCornerProgressBar extends View {

    /**
     * 倒计时走满时回调；走满前被 clearProgressBarBack 取消的不回调
     */
    public interface CountDownTimerFinish {
        /**
         * Called on the main thread with the bar that finished, so one callback can serve several
         * bars.
         */
        void onFinish(RoundCornerProgressBar progressBar);
    }

    /** 进度走满后 tag 仍为此值时，表示这条进度未被清除 */
    private static final String TAG_PROGRESS = "RoundCornerProgressBar";

    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path borderPath = new Path();
    private final Path progressPath = new Path();
    private final RectF rect = new RectF();
    private final PathMeasure pathMeasure = new PathMeasure();

    private final float pathWidth;
    private final float radius;
    /**
     * The fraction of the border drawn, from 0 (nothing) to 1 (the full loop).
     */
    private float progress = 0f;
    /**
     * The running countdown; null when none is active.
     */
    private ValueAnimator animator;

    public RoundCornerProgressBar(Context context) {
        super(context);
        // Stroke width 2 dp and corner radius 12 dp, converted to pixels for this screen.
        pathWidth = dp(2);
        radius = dp(12);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(pathWidth);
        // Round caps make both ends of a partial stroke rounded.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#ff6691"));
        setTag(TAG_PROGRESS);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 设置进度颜色
     */
    public void initProgressBar(int progressColor) {
        progressPaint.setColor(progressColor);
        invalidate();
    }

    /**
     * 进度从 0 匀速走满，用时 duration 毫秒，走满后回调 countDownTimerFinish
     */
    public void startProgressByAnimation(int duration, CountDownTimerFinish countDownTimerFinish) {
        // Cancelling first stops an earlier countdown from reporting finish once this one starts.
        cancelAnimator();
        setTag(TAG_PROGRESS);
        progress = 0f;
        animator = ValueAnimator.ofFloat(0f, 1f);
        // A negative duration is treated as 0, so the bar fills at once and finishes right away.
        animator.setDuration(Math.max(duration, 0));
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator calls onAnimationEnd after onAnimationCancel as well, so this flag
            // keeps a cancelled countdown from reporting finish.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled && countDownTimerFinish != null) {
                    countDownTimerFinish.onFinish(RoundCornerProgressBar.this);
                }
            }
        });
        animator.start();
    }

    /**
     * 直接显示满进度，不走动画
     */
    public void startProgressNoAnimation() {
        // Stops any countdown without a finish callback, then shows the full loop.
        cancelAnimator();
        progress = 1f;
        invalidate();
    }

    /**
     * 停止倒计时并清空进度
     */
    public void clearProgressBarBack() {
        // The cancelled countdown does not report finish.
        cancelAnimator();
        progress = 0f;
        invalidate();
    }

    private void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator when the view leaves the window, so no frame updates or finish
        // callback reach a detached view.
        cancelAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float half = pathWidth / 2f;
        // The rectangle is inset by half the stroke width, so the stroke's outer half is not
        // clipped at the view edges.
        rect.set(half, half, w - half, h - half);
        borderPath.reset();
        // 从左上角圆角结束处起顺时针一圈
        float r = Math.min(radius, Math.min(rect.width(), rect.height()) / 2f);
        borderPath.moveTo(rect.left + r, rect.top);
        borderPath.lineTo(rect.right - r, rect.top);
        // Each arc spans 90 degrees inside a 2r square at its corner, turning clockwise from one
        // straight edge to the next.
        borderPath.arcTo(new RectF(rect.right - 2 * r, rect.top, rect.right, rect.top + 2 * r), -90, 90);
        borderPath.lineTo(rect.right, rect.bottom - r);
        borderPath.arcTo(new RectF(rect.right - 2 * r, rect.bottom - 2 * r, rect.right, rect.bottom), 0, 90);
        borderPath.lineTo(rect.left + r, rect.bottom);
        borderPath.arcTo(new RectF(rect.left, rect.bottom - 2 * r, rect.left + 2 * r, rect.bottom), 90, 90);
        borderPath.lineTo(rect.left, rect.top + r);
        borderPath.arcTo(new RectF(rect.left, rect.top, rect.left + 2 * r, rect.top + 2 * r), 180, 90);
        // Not force-closed: the path already ends where it began, and the measured length is the
        // true perimeter.
        pathMeasure.setPath(borderPath, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing at 0, where getSegment would give an empty path anyway.
        if (progress <= 0f) {
            return;
        }
        progressPath.reset();
        // At progress 0.25 on an 800 px loop, the first 200 px are drawn, starting on the top edge
        // just right of the top-left corner.
        pathMeasure.getSegment(0, pathMeasure.getLength() * progress, progressPath, true);
        canvas.drawPath(progressPath, progressPaint);
    }
}
