package com.brarofen.usercenter.previewimage;

import java.io.Serializable;

/**
 * One image of the preview: a name (may be empty) and its address or local path.
 */
public class ImageDataEntity implements Serializable {
    private final String name;
    private final String url;

    public ImageDataEntity(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
