/*
 * Stand-in for BasePopup's TranslationConfig (razerdp.util.animation, 2.x API): a slide of the
 * view by its own size, into place (FROM_*) or out of place (TO_*).
 */
package razerdp.util.animation;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class TranslationConfig extends BaseAnimationConfig<TranslationConfig> {
    public static final TranslationConfig FROM_BOTTOM = new TranslationConfig(0, 0, 1f, 0);
    public static final TranslationConfig TO_BOTTOM = new TranslationConfig(0, 0, 0, 1f);
    public static final TranslationConfig FROM_TOP = new TranslationConfig(0, 0, -1f, 0);
    public static final TranslationConfig TO_TOP = new TranslationConfig(0, 0, 0, -1f);
    public static final TranslationConfig FROM_RIGHT = new TranslationConfig(1f, 0, 0, 0);
    public static final TranslationConfig TO_RIGHT = new TranslationConfig(0, 1f, 0, 0);

    private final float fromX;
    private final float toX;
    private final float fromY;
    private final float toY;

    private TranslationConfig(float fromX, float toX, float fromY, float toY) {
        this(true, fromX, toX, fromY, toY);
    }

    private TranslationConfig(boolean preset, float fromX, float toX, float fromY, float toY) {
        super(preset);
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }

    @Override
    TranslationConfig copy() {
        TranslationConfig copy = new TranslationConfig(false, fromX, toX, fromY, toY);
        copy.duration = duration;
        return copy;
    }

    @Override
    Animation buildAnimation() {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(duration);
        return animation;
    }
}
