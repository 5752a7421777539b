/*
 * Stand-in for VAP's AnimConfig: the configuration of a video animation (size, fps, frames).
 */
package com.tencent.qgame.animplayer;

public class AnimConfig {
    public int width;
    public int height;
    public int fps;
    public int totalFrames;
}
