package com.brarofen.usercenter.previewimage;

import java.io.Serializable;
import java.util.List;

/**
 * The images of one preview and the index of the one shown first.
 */
public class PreviewImagesDataEntity implements Serializable {
    private final int startIndex;
    private final List<ImageDataEntity> images;

    public PreviewImagesDataEntity(int startIndex, List<ImageDataEntity> images) {
        this.startIndex = startIndex;
        this.images = images;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public List<ImageDataEntity> getImages() {
        return images;
    }
}
