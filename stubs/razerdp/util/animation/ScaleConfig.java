/*
 * Stand-in for BasePopup's ScaleConfig (razerdp.util.animation, 2.x API): a scale animation of
 * both axes from one factor to another around a pivot (CENTER: the view's middle).
 */
package razerdp.util.animation;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class ScaleConfig extends BaseAnimationConfig<ScaleConfig> {
    public static final ScaleConfig CENTER = new ScaleConfig(true, 0.5f, 0.5f);

    private float from = 0f;
    private float to = 1f;
    private final float pivotX;
    private final float pivotY;

    private ScaleConfig(boolean preset, float pivotX, float pivotY) {
        super(preset);
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    public ScaleConfig scale(float from, float to) {
        ScaleConfig config = editable();
        config.from = from;
        config.to = to;
        return config;
    }

    @Override
    ScaleConfig copy() {
        ScaleConfig copy = new ScaleConfig(false, pivotX, pivotY);
        copy.from = from;
        copy.to = to;
        copy.duration = duration;
        return copy;
    }

    @Override
    Animation buildAnimation() {
        ScaleAnimation animation = new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
        animation.setDuration(duration);
        return animation;
    }
}
