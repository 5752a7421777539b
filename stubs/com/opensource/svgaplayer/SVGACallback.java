/*
 * Stand-in for SVGAPlayer's SVGACallback (outside animation library, on JitPack only): told of an
 * SVGAImageView's playback (pause, finish, repeat, each step). Every method has a body, so a
 * caller writes only those it needs; onFinished(view) goes on to onFinished().
 */
package com.opensource.svgaplayer;

public interface SVGACallback {
    default void onPause() {
    }

    default void onFinished() {
    }

    default void onFinished(SVGAImageView svgaImageView) {
        onFinished();
    }

    default void onRepeat() {
    }

    default void onStep(int frame, double percentage) {
    }
}
