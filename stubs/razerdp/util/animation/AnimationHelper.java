/*
 * Stand-in for BasePopup's AnimationHelper (razerdp.util.animation, 2.x API): puts scale, slide
 * and fade configs together into one android Animation, played as the configs say (toShow and
 * toDismiss build the same set: a config names its own direction, e.g. FROM_BOTTOM / TO_BOTTOM).
 */
package razerdp.util.animation;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import java.util.ArrayList;
import java.util.List;

public class AnimationHelper {

    public static AnimationBuilder asAnimation() {
        return new AnimationBuilder();
    }

    public static class AnimationBuilder {
        private final List<BaseAnimationConfig<?>> configs = new ArrayList<>();

        public AnimationBuilder withScale(ScaleConfig config) {
            configs.add(config);
            return this;
        }

        public AnimationBuilder withTranslation(TranslationConfig config) {
            configs.add(config);
            return this;
        }

        public AnimationBuilder withAlpha(AlphaConfig config) {
            configs.add(config);
            return this;
        }

        public Animation toShow() {
            return build();
        }

        public Animation toDismiss() {
            Animation animation = build();
            animation.setFillAfter(true);
            return animation;
        }

        private Animation build() {
            AnimationSet set = new AnimationSet(false);
            for (BaseAnimationConfig<?> config : configs) {
                set.addAnimation(config.buildAnimation());
            }
            return set;
        }
    }
}
