/*
 * Stand-in for XPopup's DrawerPopupView (outside popup library, not served): the content
 * (getImplLayoutId()) as a full-height drawer at the left side, sliding in when shown.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class DrawerPopupView extends ContentPopupView {
    public DrawerPopupView(Context context) {
        super(context, Gravity.START, false, true);
    }

    @Override
    protected Animation createShowAnimation() {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(250);
        return animation;
    }
}
