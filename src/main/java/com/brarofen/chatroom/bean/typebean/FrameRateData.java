/*
 * Describes one named video setting with a title plus framerate, width, height and videoBitrate as
 * ints. Each reads 0 or null when never filled.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class FrameRateData implements Serializable {
    private String title;
    private int framerate;
    private int width;
    private int height;
    private int videoBitrate;

    public String getTitle() {
        return title;
    }
    public int getFramerate() {
        return framerate;
    }
    public int getWidth() {
        return width;
    }
    public int getHeight() {
        return height;
    }
    public int getVideoBitrate() {
        return videoBitrate;
    }
}
