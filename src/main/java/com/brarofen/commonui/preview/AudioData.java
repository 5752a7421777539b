/*
 * Immutable serializable pair of a cover address and a file address for one voice item, held by
 * PreviewMediaEntity.
 */
package com.brarofen.commonui.preview;

import java.io.Serializable;

/**
 * 预览的语音：封面地址与文件地址
 */
public class AudioData implements Serializable {
    private final String coverUrl;
    private final String url;

    public AudioData(String coverUrl, String url) {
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
