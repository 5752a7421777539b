package com.brarofen.usercenter.previewvideo;

import java.io.Serializable;

/**
 * The video the preview screen plays: its address, its cover image and the name shown above it.
 */
public class PreviewVideoEntity implements Serializable {
    private final String videoUrl;
    private final String coverUrl;
    private final String videoName;

    public PreviewVideoEntity(String videoUrl, String coverUrl, String videoName) {
        this.videoUrl = videoUrl;
        this.coverUrl = coverUrl;
        this.videoName = videoName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getVideoName() {
        return videoName;
    }
}
