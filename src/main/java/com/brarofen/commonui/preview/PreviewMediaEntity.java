/*
 * Immutable serializable preview item pairing a MediaType with image, video and voice data; the
 * shorter constructors pass null for the data they leave out, so every getter but getType may
 * return null.
 */
package com.brarofen.commonui.preview;

import java.io.Serializable;

/**
 * 预览页的一项：类型与图片、视频、语音数据（按类型只填其中需要的）
 */
public class PreviewMediaEntity implements Serializable {
    private final MediaType type;
    private final ImageData imageData;
    private final VideoData videoData;
    private final AudioData audioData;

    public PreviewMediaEntity(MediaType type, ImageData imageData) {
        this(type, imageData, null, null);
    }

    public PreviewMediaEntity(MediaType type, ImageData imageData, VideoData videoData) {
        this(type, imageData, videoData, null);
    }

    /**
     * Every constructor ends here, and nothing checks that the data given matches type.
     */
    public PreviewMediaEntity(MediaType type, ImageData imageData, VideoData videoData, AudioData audioData) {
        this.type = type;
        this.imageData = imageData;
        this.videoData = videoData;
        this.audioData = audioData;
    }

    public MediaType getType() {
        return type;
    }

    public ImageData getImageData() {
        return imageData;
    }

    public VideoData getVideoData() {
        return videoData;
    }

    public AudioData getAudioData() {
        return audioData;
    }
}
