/*
 * Stand-in for BasePopup's AlphaConfig (razerdp.util.animation, 2.x API): fade in (IN) or out (OUT).
 */
package razerdp.util.animation;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AlphaConfig extends BaseAnimationConfig<AlphaConfig> {
    public static final AlphaConfig IN = new AlphaConfig(true, 0f, 1f);
    public static final AlphaConfig OUT = new AlphaConfig(true, 1f, 0f);

    private final float from;
    private final float to;

    private AlphaConfig(boolean preset, float from, float to) {
        super(preset);
        this.from = from;
        this.to = to;
    }

    @Override
    AlphaConfig copy() {
        AlphaConfig copy = new AlphaConfig(false, from, to);
        copy.duration = duration;
        return copy;
    }

    @Override
    Animation buildAnimation() {
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(duration);
        return animation;
    }
}
