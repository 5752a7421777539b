/*
 * Three small dots in a row that pulse in turn while a refresh is running. The constructor builds
 * the dots. initAnimation builds an endless set of scale animators. startAnimation builds the set
 * if needed and starts it once. finishAnimation cancels and drops the set and resets the dots'
 * scale. Detaching from the window also calls finishAnimation, so the endless animators do not
 * outlive the view.
 */
package com.brarofen.android.widget.refresh;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.brarofen.android.uitl.DimensionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The beating dots shown while a refresh header is refreshing: three dots that swell and shrink
 * one after another. initAnimation builds the beat, startAnimation plays it in a loop,
 * finishAnimation stops it and puts the dots back to their size.
 */
public class NewHeartView extends LinearLayout {

    private static final int DOT_COUNT = 3;
    /**
     * The length of one beat in milliseconds. It also sets the stagger between the dots.
     */
    private static final long BEAT_DURATION = 400;

    private final List<View> mDots = new ArrayList<>();
    /**
     * Null until initAnimation runs, and null again after finishAnimation.
     */
    private AnimatorSet mAnimatorSet;

    public NewHeartView(Context context) {
        this(context, null);
    }

    public NewHeartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = DimensionUtil.dp2px(6f);
        int margin = DimensionUtil.dp2px(3f);
        for (int i = 0; i < DOT_COUNT; i++) {
            View dot = new View(context);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(Color.parseColor("#FF6691"));
            dot.setBackground(drawable);
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            addView(dot, lp);
            mDots.add(dot);
        }
    }

    public void initAnimation() {
        // Clears any running set first, so calling initAnimation twice never leaves two sets
        // driving the same dots.
        finishAnimation();
        mAnimatorSet = new AnimatorSet();
        List<android.animation.Animator> beats = new ArrayList<>();
        for (int i = 0; i < mDots.size(); i++) {
            View dot = mDots.get(i);
            // Each beat swells the dot to 1.6 times its size and back.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(dot, View.SCALE_X, 1f, 1.6f, 1f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(dot, View.SCALE_Y, 1f, 1.6f, 1f);
            for (ObjectAnimator animator : new ObjectAnimator[]{scaleX, scaleY}) {
                animator.setDuration(BEAT_DURATION);
                // Staggers the dots by half a beat: 0, 200 and 400 ms. The start delay applies
                // only before the first run, so the repeats keep this phase offset.
                animator.setStartDelay(i * BEAT_DURATION / 2);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setRepeatMode(ValueAnimator.RESTART);
                beats.add(animator);
            }
        }
        mAnimatorSet.playTogether(beats);
    }

    public void startAnimation() {
        if (mAnimatorSet == null) {
            initAnimation();
        }
        // The isStarted check makes a repeated call leave the running set alone.
        if (!mAnimatorSet.isStarted()) {
            mAnimatorSet.start();
        }
    }

    public void finishAnimation() {
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
            mAnimatorSet = null;
        }
        // Cancelling can stop a dot mid-swell, so its scale is put back to 1.
        for (View dot : mDots) {
            dot.setScaleX(1f);
            dot.setScaleY(1f);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        finishAnimation();
        super.onDetachedFromWindow();
    }
}
