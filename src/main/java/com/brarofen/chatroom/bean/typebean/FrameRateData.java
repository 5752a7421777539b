package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class FrameRateData implements Serializable {
    private String title;
    private String framerate;
    private int width;
    private int height;
    private String videoBitrate;

    public String getTitle() {
        return title;
    }
    public String getFramerate() {
        return framerate;
    }
    public int getWidth() {
        return width;
    }
    public int getHeight() {
        return height;
    }
    public String getVideoBitrate() {
        return videoBitrate;
    }
}
