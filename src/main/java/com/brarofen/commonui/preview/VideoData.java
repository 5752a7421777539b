/*
 * Immutable serializable pair of a cover address and a file address for one video item, held by
 * PreviewMediaEntity.
 */
package com.brarofen.commonui.preview;

import java.io.Serializable;

/**
 * 预览的视频：封面地址与文件地址
 */
public class VideoData implements Serializable {
    private final String coverUrl;
    private final String url;

    public VideoData(String coverUrl, String url) {
        this.coverUrl = coverUrl;
        this.url = url;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getUrl() {
        return url;
    }
}
