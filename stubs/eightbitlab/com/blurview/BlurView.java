/*
 * Stand-in for BlurView (outside library, not served; its R ids are in the first commit's
 * com.eightbitlab.blurview.R): a frame over the content behind it. Live blurring (RenderScript)
 * is not part of this stand-in: it shows its children over a plain frame; auto update is kept.
 */
package eightbitlab.com.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    private boolean blurAutoUpdate = true;

    public BlurView(Context context) {
        this(context, null);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Whether the blurred background follows changes of the content behind it.
     */
    public BlurView setBlurAutoUpdate(boolean enabled) {
        blurAutoUpdate = enabled;
        return this;
    }
}
