/*
 * Stand-in for VAP's IAnimListener: told of a video animation's config, start, frames, end,
 * release and failure.
 */
package com.tencent.qgame.animplayer.inter;

import com.tencent.qgame.animplayer.AnimConfig;

public interface IAnimListener {
    default boolean onVideoConfigReady(AnimConfig config) {
        return true;
    }

    void onVideoStart();

    void onVideoRender(int frameIndex, AnimConfig config);

    void onVideoComplete();

    void onVideoDestroy();

    void onFailed(int errorType, String errorMsg);

    /** Told when the view's animation has ended (after completion or a failure). */
    default void onAnimationEnd(android.view.View view) {
    }
}
