/*
 * Stand-in for SVGAPlayer's SVGAImageView (outside animation library, on JitPack only): an
 * ImageView that plays the SVGADrawable set on it. Nothing is rendered (see SVGADrawable), but
 * playback keeps the movie's timing: the frames run at the movie's frame rate for the set number
 * of loops (0: for ever), telling the SVGACallback of each step, each repeat and the finish;
 * after a stop the drawable is cleared when clearsAfterStop says so. A view tagged with
 * SvgaCompanion's skip tag keeps playing when it leaves the window.
 */
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.opensource.svgaplayer.utils.SVGARange;

/**
 * Each start first cancels any running animator without clearing and then drives one ValueAnimator
 * over the drawable's movie. Start, pause, stop and the window callbacks share the animator and
 * the animating flag, and a cancel skips the finish steps: fill, clear and onFinished.
 */
public class SVGAImageView extends ImageView {

    public enum FillMode {
        Backward,
        Forward,
        Clear
    }

    private int loops;
    private boolean clearsAfterStop = true;
    private boolean clearsAfterDetached = true;
    private FillMode fillMode = FillMode.Forward;
    private SVGACallback callback;
    private ValueAnimator animator;
    private boolean animating;

    public SVGAImageView(Context context) {
        super(context);
    }

    /**
     * This stub does not read XML attributes such as loopCount, autoPlay, source or fillMode,
     * unlike SVGAPlayer, which applies them when the view is built.
     */
    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public boolean getClearsAfterDetached() {
        return clearsAfterDetached;
    }

    public void setClearsAfterDetached(boolean clearsAfterDetached) {
        this.clearsAfterDetached = clearsAfterDetached;
    }

    public FillMode getFillMode() {
        return fillMode;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        startAnimation(null, false);
    }

    /**
     * Plays the frames of the range (all frames when null), backwards when reverse.
     */
    public void startAnimation(SVGARange range, boolean reverse) {
        stopAnimation(false);
        SVGADrawable drawable = svgaDrawable();
        if (drawable == null) {
            return;
        }
        SVGAVideoEntity video = drawable.getVideoItem();
        int start = range == null ? 0 : Math.max(0, range.getLocation());
        int end = Math.min(video.getFrames() - 1, range == null ? Integer.MAX_VALUE : range.getLocation() + range.getLength() - 1);
        if (end < start) {
            return;
        }
        int fps = Math.max(1, video.getFPS());
        animator = reverse ? ValueAnimator.ofInt(end, start) : ValueAnimator.ofInt(start, end);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration((end - start + 1) * 1000L / fps);
        animator.setRepeatCount(loops <= 0 ? ValueAnimator.INFINITE : loops - 1);
        animator.addUpdateListener(a -> {
            int frame = (int) a.getAnimatedValue();
            drawable.setCurrentFrame(frame);
            if (callback != null) {
                callback.onStep(frame, (frame + 1) / (double) video.getFrames());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (callback != null) {
                    callback.onRepeat();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                if (cancelled) {
                    return;
                }
                if (fillMode == FillMode.Backward) {
                    drawable.setCurrentFrame(start);
                } else if (fillMode == FillMode.Clear || clearsAfterStop) {
                    setImageDrawable(null);
                }
                if (callback != null) {
                    callback.onFinished(SVGAImageView.this);
                }
            }
        });
        animating = true;
        animator.start();
    }

    public void pauseAnimation() {
        if (animator != null && animating) {
            animator.pause();
            animating = false;
            if (callback != null) {
                callback.onPause();
            }
        }
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        animating = false;
        if (clear) {
            setImageDrawable(null);
        }
    }

    public void stepToFrame(int frame, boolean andPlay) {
        pauseAnimation();
        SVGADrawable drawable = svgaDrawable();
        if (drawable == null) {
            return;
        }
        int last = drawable.getVideoItem().getFrames() - 1;
        drawable.setCurrentFrame(Math.max(0, Math.min(frame, last)));
        if (andPlay) {
            startAnimation(new SVGARange(Math.max(0, Math.min(frame, last)), last - frame + 1), false);
        }
    }

    public void stepToPercentage(double percentage, boolean andPlay) {
        SVGADrawable drawable = svgaDrawable();
        if (drawable == null) {
            return;
        }
        stepToFrame((int) (drawable.getVideoItem().getFrames() * percentage), andPlay);
    }

    /**
     * Stops and clears the movie.
     */
    public void clear() {
        stopAnimation(true);
    }

    private SVGADrawable svgaDrawable() {
        Drawable drawable = getDrawable();
        return drawable instanceof SVGADrawable ? (SVGADrawable) drawable : null;
    }

    private boolean startAfterAttach;

    /**
     * Whether the movie starts again when the view comes back to the window.
     */
    public void setStartAfterAttach(boolean startAfterAttach) {
        this.startAfterAttach = startAfterAttach;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (startAfterAttach && svgaDrawable() != null) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (SvgaCompanion.getSkip_DetachedFromWindow().equals(getTag())) {
            return;
        }
        stopAnimation(clearsAfterDetached);
    }

    /**
     * The tag that, set on the view, keeps its movie playing when the view leaves the window.
     */
    public static final class SvgaCompanion {
        private static final String SKIP_DETACHED_FROM_WINDOW = "svga_skip_detached_from_window";

        public static String getSkip_DetachedFromWindow() {
            return SKIP_DETACHED_FROM_WINDOW;
        }
    }
}
