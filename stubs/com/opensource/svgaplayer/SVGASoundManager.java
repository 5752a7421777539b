/*
 * Stand-in for SVGAPlayer's SVGASoundManager: the sound pool of movie audio. No movie is decoded
 * here, so it holds no sounds; init only marks it ready.
 */
package com.opensource.svgaplayer;

public final class SVGASoundManager {
    public static final SVGASoundManager INSTANCE = new SVGASoundManager();
    private boolean initialized;

    private SVGASoundManager() {
    }

    public void init() {
        initialized = true;
    }

    public boolean isInit() {
        return initialized;
    }
}
