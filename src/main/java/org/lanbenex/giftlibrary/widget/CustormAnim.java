/*
 * Builds the three AnimatorSets a gift banner plays: one for entry, one for each combo step and
 * one for exit. Each method only builds and returns its set and leaves starting it to the caller.
 * Entry and exit move and fade rootView, and the combo step scales the giftNum view inside it.
 */
package org.lanbenex.giftlibrary.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import org.lanbenex.giftlibrary.R;

/**
 * The banner slides in from the left edge, the count pops at each combo step, and the banner
 * rises and fades out at the end.
 */
public class CustormAnim implements ICustormAnim {

    @Override
    public AnimatorSet startAnim(GiftFrameLayout giftFrameLayout, View rootView) {
        // Before layout the width is 0, which would mean no slide at all; in that case the banner
        // starts 600 px to the left.
        float width = giftFrameLayout.getWidth() > 0 ? giftFrameLayout.getWidth() : 600f;
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(rootView, View.TRANSLATION_X, -width, 0f);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(rootView, View.ALPHA, 0f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(slideIn, fadeIn);
        set.setDuration(300);
        return set;
    }

    @Override
    public AnimatorSet comboAnim(GiftFrameLayout giftFrameLayout, View rootView) {
        View giftNum = rootView.findViewById(R.id.giftNum);
        AnimatorSet set = new AnimatorSet();
        // Without a giftNum view the returned set holds no animators.
        if (giftNum != null) {
            set.playTogether(ObjectAnimator.ofFloat(giftNum, View.SCALE_X, 1.6f, 1f),
                    ObjectAnimator.ofFloat(giftNum, View.SCALE_Y, 1.6f, 1f));
        }
        set.setDuration(200);
        return set;
    }

    @Override
    public AnimatorSet endAnim(GiftFrameLayout giftFrameLayout, View rootView) {
        // Moves the banner up by half of its own height while it fades, both over 300 ms.
        ObjectAnimator rise = ObjectAnimator.ofFloat(rootView, View.TRANSLATION_Y, 0f, -rootView.getHeight() / 2f);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(rootView, View.ALPHA, 1f, 0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(rise, fadeOut);
        set.setDuration(300);
        return set;
    }
}
