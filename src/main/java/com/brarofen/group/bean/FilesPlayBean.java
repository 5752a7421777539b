package com.brarofen.group.bean;

import java.io.Serializable;

/**
 * One file of a post shown full screen: type 1 picture, 2 video, 3 voice; picImag the picture or
 * cover, thumbnailImgUrl its small version, mediaPath the video, voicePath the voice, width and
 * height the video's size, location true for a file still on the phone.
 */
public class FilesPlayBean implements Serializable {
    private int type;
    private String picImag;
    private String thumbnailImgUrl;
    private String mediaPath;
    private String voicePath;
    private int width;
    private int height;
    private boolean location;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPicImag() {
        return picImag;
    }

    public void setPicImag(String picImag) {
        this.picImag = picImag;
    }

    public String getThumbnailImgUrl() {
        return thumbnailImgUrl;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isLocation() {
        return location;
    }

    public void setLocation(boolean location) {
        this.location = location;
    }
}
