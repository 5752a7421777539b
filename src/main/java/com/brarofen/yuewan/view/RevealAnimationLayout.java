package com.brarofen.yuewan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * 匹配页的进场/退场动画：内容只在一个圆内显示，圆心在匹配头像的位置。进场（Circle）时圆从头像大小
 * 放大到铺满屏幕，退场（BackCircle）时缩回头像大小。
 */
public class RevealAnimationLayout extends FrameLayout {
    private static final long DURATION = 500;

    public enum AnimaType {
        /**
         * Grows from the avatar to the whole screen.
         */
        Circle,
        /**
         * Shrinks from the whole screen back to the avatar.
         */
        BackCircle
    }

    /**
     * Told of the animation's progress (0 to 100) and of its end.
     */
    public interface OnViewScaleListener {
        void onAnimationProgress(int progress);

        void onAnimationEnd(AnimaType animaType);
    }

    private final Path clipPath = new Path();
    private int centerY;
    private int viewRadius;
    private int heightRipple;
    /**
     * The clip circle's radius now; negative while no animation has started, which shows
     * everything.
     */
    private float radius = -1;
    private ValueAnimator animator;
    private OnViewScaleListener onViewScaleListener;

    public RevealAnimationLayout(Context context) {
        this(context, null);
    }

    public RevealAnimationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RevealAnimationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    /**
     * centerY: the avatar centre's distance from the top; viewRadius: the avatar's radius, where
     * the circle starts and ends; heightRipple: the ripple area's height, whose half the circle
     * never shrinks below while the ripple shows.
     */
    public void setData(int centerY, int viewRadius, int heightRipple) {
        this.centerY = centerY;
        this.viewRadius = Math.max(viewRadius, 0);
        this.heightRipple = Math.max(heightRipple, 0);
    }

    public void setOnViewScaleListener(OnViewScaleListener onViewScaleListener) {
        this.onViewScaleListener = onViewScaleListener;
    }

    public void startAnimal(final AnimaType animaType) {
        if (animator != null) {
            animator.cancel();
        }
        post(() -> {
            float small = viewRadius;
            float large = coverRadius();
            float from = animaType == AnimaType.Circle ? small : large;
            float to = animaType == AnimaType.Circle ? large : small;
            animator = ValueAnimator.ofFloat(from, to);
            animator.setDuration(DURATION);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(animation -> {
                radius = (float) animation.getAnimatedValue();
                invalidate();
                if (onViewScaleListener != null) {
                    onViewScaleListener.onAnimationProgress((int) (animation.getAnimatedFraction() * 100));
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                private boolean cancelled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!cancelled && onViewScaleListener != null) {
                        onViewScaleListener.onAnimationEnd(animaType);
                    }
                }
            });
            animator.start();
        });
    }

    /**
     * The radius that covers the whole layout from the circle's centre.
     */
    private float coverRadius() {
        float cx = getWidth() / 2f;
        float dy = Math.max(centerY, getHeight() - centerY);
        return Math.max((float) Math.hypot(cx, dy), heightRipple / 2f);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (radius < 0) {
            super.dispatchDraw(canvas);
            return;
        }
        clipPath.reset();
        clipPath.addCircle(getWidth() / 2f, centerY, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
