/*
 * Stand-in for BasePopup's animation config base (razerdp.util.animation, 2.x API): a duration,
 * and the android Animation that the config describes. A preset (CENTER, FROM_BOTTOM, IN, ...)
 * is never changed: setting a value on it gives a changed copy.
 */
package razerdp.util.animation;

import android.view.animation.Animation;

public abstract class BaseAnimationConfig<T extends BaseAnimationConfig<T>> implements Cloneable {
    static final long DEFAULT_DURATION = 300;

    long duration = DEFAULT_DURATION;
    private final boolean preset;

    BaseAnimationConfig(boolean preset) {
        this.preset = preset;
    }

    public T duration(long duration) {
        T config = editable();
        config.duration = duration;
        return config;
    }

    @SuppressWarnings("unchecked")
    T editable() {
        if (!preset) {
            return (T) this;
        }
        T copy = copy();
        return copy;
    }

    abstract T copy();

    abstract Animation buildAnimation();
}
