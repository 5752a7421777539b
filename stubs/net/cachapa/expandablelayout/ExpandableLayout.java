/*
 * Stand-in for ExpandableLayout (outside library, JCenter only): a frame, collapsed at first,
 * whose height opens from nothing to its content's height (expand) and closes again (collapse),
 * animated.
 */
package net.cachapa.expandablelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {
    private static final long DURATION = 300;

    private float expansion;
    private float target;
    private ValueAnimator animator;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * True when expanded or expanding.
     */
    public boolean isExpanded() {
        return target == 1f;
    }

    public void expand() {
        animateTo(1f);
    }

    public void collapse() {
        animateTo(0f);
    }

    public void toggle() {
        animateTo(isExpanded() ? 0f : 1f);
    }

    private void animateTo(float value) {
        if (animator != null) {
            animator.cancel();
        }
        target = value;
        animator = ValueAnimator.ofFloat(expansion, value);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> {
            expansion = (float) a.getAnimatedValue();
            requestLayout();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * expansion));
    }
}
