package org.lanbenex.giftlibrary.widget;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * The animations of a gift banner: coming in, each combo step of the count, going out.
 */
public interface ICustormAnim {
    AnimatorSet startAnim(GiftFrameLayout giftFrameLayout, View rootView);

    AnimatorSet comboAnim(GiftFrameLayout giftFrameLayout, View rootView);

    AnimatorSet endAnim(GiftFrameLayout giftFrameLayout, View rootView);
}
