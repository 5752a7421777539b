/*
 * Listener bases for the multi-stage animations in AnimationUtils. Each adds one empty hook,
 * called at an inner stage's end, on top of the usual set callbacks.
 */
package com.brarofen.common.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * AnimationUtils 里多段动画的回调：除了整段的开始/结束，还报告中间某一段的结束
 */
public class AnimationCallBack {

    /**
     * 匹配页中心头像翻转：翻到一半（侧面朝向用户）时回调 onAnimationChangeHeader 换头像，
     * 翻回正面后回调 onAnimationEnd
     */
    public static class MatchCenterHeaderAnimationBack extends AnimatorListenerAdapter {
        /**
         * Invoked from the first half-turn's own listener, before the second half-turn begins.
         */
        public void onAnimationChangeHeader(Animator animation) {
        }
    }

    /**
     * 匹配页背景色圆扩散：圆铺满页面（第二段结束）时回调 onAnimation2End，
     * 圆淡出（整段结束）后回调 onAnimationEnd
     */
    public static class MatchRoundAnimationBack extends AnimatorListenerAdapter {
        /**
         * Invoked when the scale stage ends, while the fade-out stage is still to come.
         */
        public void onAnimation2End(Animator animation) {
        }
    }
}
