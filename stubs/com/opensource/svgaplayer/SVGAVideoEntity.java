/*
 * Stand-in for SVGAPlayer's SVGAVideoEntity: a decoded SVGA movie (its frame count and frame
 * rate). This stand-in decodes no SVGA file, so none is made here.
 */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final int frames;
    private final int fps;

    SVGAVideoEntity(int frames, int fps) {
        this.frames = frames;
        this.fps = fps;
    }

    public int getFrames() {
        return frames;
    }

    public int getFPS() {
        return fps;
    }

    /** Lets go of the decoded movie's images and sounds; this stand-in holds none. */
    public void clear() {
    }
}
