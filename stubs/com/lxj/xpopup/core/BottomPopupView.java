/*
 * Stand-in for XPopup's BottomPopupView (outside popup library, not served): the content
 * (getImplLayoutId()) across the bottom of the screen, sliding up when shown.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class BottomPopupView extends ContentPopupView {
    public BottomPopupView(Context context) {
        super(context, Gravity.BOTTOM, true, false);
    }

    @Override
    protected Animation createShowAnimation() {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(250);
        return animation;
    }
}
