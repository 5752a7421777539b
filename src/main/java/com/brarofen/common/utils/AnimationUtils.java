/*
 * Builds and starts property animations on one view for the match page. Each method returns at
 * once on a null view and accepts a null listener. Where a listener is given, it is attached to
 * the outermost AnimatorSet, so its onAnimationStart and onAnimationEnd span the whole sequence.
 * Inner-stage hooks are wired through separate listeners on the stage animators. Durations are in
 * milliseconds. No animator is returned, and a second call on the same view starts another
 * animation on the same properties alongside the first.
 */
package com.brarofen.common.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

/**
 * 属性动画工具
 */
public class AnimationUtils {

    /**
     * 动画回调，按需覆写 AnimatorListenerAdapter 的方法
     */
    public static class AnimationUtilsBack extends AnimatorListenerAdapter {
    }

    /**
     * 匹配页用到的动画
     */
    public static class MatchModel {
        /** 头像、气泡进场与退场的时长 */
        private static final long HEADER_DURATION = 500;
        /** 头像、气泡进场后停留的时长 */
        private static final long HEADER_STAY = 2500;
        /** 中心头像翻转半圈的时长 */
        private static final long CENTER_HALF_TURN = 300;

        /**
         * 中心头像绕 Y 轴翻转：先转到 90 度（此时回调 onAnimationChangeHeader 换头像），
         * 再从 -90 度转回正面，结束时回调 onAnimationEnd
         */
        public static void startCenterHeaderAniamtion(View view, AnimationCallBack.MatchCenterHeaderAnimationBack back) {
            if (view == null) {
                return;
            }
            // The first half accelerates into the edge-on pose and the second decelerates out of
            // it. The second half starts at -90 instead of 90, so the spin keeps the same
            // direction instead of swinging back.
            ObjectAnimator turnOut = ObjectAnimator.ofFloat(view, "rotationY", 0f, 90f);
            turnOut.setDuration(CENTER_HALF_TURN);
            turnOut.setInterpolator(new AccelerateInterpolator());
            ObjectAnimator turnIn = ObjectAnimator.ofFloat(view, "rotationY", -90f, 0f);
            turnIn.setDuration(CENTER_HALF_TURN);
            turnIn.setInterpolator(new DecelerateInterpolator());
            if (back != null) {
                // This listener sits on turnOut alone, so the image swap fires at about 300 ms,
                // when the view is edge-on and invisible. The outer listener ends at about 600 ms.
                turnOut.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        back.onAnimationChangeHeader(animation);
                    }
                });
            }
            AnimatorSet set = new AnimatorSet();
            set.playSequentially(turnOut, turnIn);
            if (back != null) {
                set.addListener(back);
            }
            set.start();
        }

        /**
         * 头像上方气泡：淡入放大，停留后淡出
         */
        public static void startTopTipAniamtion(View view, AnimationUtilsBack back) {
            if (view == null) {
                return;
            }
            AnimatorSet show = new AnimatorSet();
            // Appears by scaling up from zero size while fading in.
            show.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
                    ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f),
                    ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f));
            show.setDuration(HEADER_DURATION);
            // The start delay is honoured inside playSequentially: show runs 0–500 ms, the bubble
            // holds until 3000 ms, then fades to 3500 ms. Only alpha returns to 0; scale stays 1
            // and visibility is unchanged.
            ObjectAnimator hide = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
            hide.setDuration(HEADER_DURATION);
            hide.setStartDelay(HEADER_STAY);
            AnimatorSet set = new AnimatorSet();
            set.playSequentially(show, hide);
            if (back != null) {
                set.addListener(back);
            }
            set.start();
        }

        /**
         * 背景色圆：淡入，放大 scale 倍铺满页面（回调 onAnimation2End），再淡出（回调 onAnimationEnd）
         */
        public static void startMatchRoundColorAniamtion(View view, float scale, AnimationCallBack.MatchRoundAnimationBack back) {
            if (view == null) {
                return;
            }
            // Visibility and scale are reset first, so a repeat run starts from the normal size,
            // not from the previous run's enlarged scale.
            view.setVisibility(View.VISIBLE);
            view.setScaleX(1f);
            view.setScaleY(1f);
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
            // Timeline: fade in 0–200 ms, spread 200–800 ms (onAnimation2End at about 800), fade
            // out 800–1000 ms (onAnimationEnd at about 1000). scale multiplies the view's own
            // size, so 1 means no growth. The view is left visible, transparent and enlarged.
            fadeIn.setDuration(200);
            AnimatorSet spread = new AnimatorSet();
            spread.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1f, scale),
                    ObjectAnimator.ofFloat(view, "scaleY", 1f, scale));
            spread.setDuration(600);
            spread.setInterpolator(new AccelerateInterpolator());
            if (back != null) {
                spread.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        back.onAnimation2End(animation);
                    }
                });
            }
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
            fadeOut.setDuration(200);
            AnimatorSet set = new AnimatorSet();
            set.playSequentially(fadeIn, spread, fadeOut);
            if (back != null) {
                set.addListener(back);
            }
            set.start();
        }

        /**
         * 头像进场：从中心放大并淡入
         */
        public static void startHeaderAnimation(View view, AnimationUtilsBack back) {
            if (view == null) {
                return;
            }
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
                    ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f),
                    ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f));
            // Setting the duration on the set overrides the durations of all three child
            // animators.
            set.setDuration(HEADER_DURATION);
            set.setInterpolator(new DecelerateInterpolator());
            if (back != null) {
                set.addListener(back);
            }
            set.start();
        }

        /**
         * 头像退场：停留一段时间后缩小并淡出
         */
        public static void cancleHeaderAnimation(View view, AnimationUtilsBack back) {
            if (view == null) {
                return;
            }
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(view, "alpha", 1f, 0f),
                    ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f),
                    ObjectAnimator.ofFloat(view, "scaleY", 1f, 0f));
            set.setDuration(HEADER_DURATION);
            // The delay applies to the whole set: the view stays as it is for 2500 ms, then
            // shrinks and fades over 500 ms, ending at about 3000 ms.
            set.setStartDelay(HEADER_STAY);
            set.setInterpolator(new AccelerateInterpolator());
            if (back != null) {
                set.addListener(back);
            }
            set.start();
        }

        /**
         * 底部布局移动：translationY 从 fromY 到 toY，透明度从 fromAlpha 到 toAlpha
         */
        public static void moveBottomLayoutAnimation(View view, float fromY, float toY, float fromAlpha, float toAlpha,
                                                     long duration, AnimationUtilsBack back) {
            if (view == null) {
                return;
            }
            AnimatorSet set = new AnimatorSet();
            // Both properties start from the given values, not the view's current ones, so the
            // view jumps to fromY and fromAlpha when the animation starts.
            set.playTogether(ObjectAnimator.ofFloat(view, "translationY", fromY, toY),
                    ObjectAnimator.ofFloat(view, "alpha", fromAlpha, toAlpha));
            set.setDuration(duration);
            if (back != null) {
                set.addListener(back);
            }
            set.start();
        }
    }
}
