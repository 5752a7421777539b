package com.brarofen.commonlist.search.entity;

import java.io.Serializable;

/**
 * One video of a post: its cover and its SD file.
 */
public class PostVideoEntity implements Serializable {
    private String coverUrl;
    private String sdFileUrl;

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getSdFileUrl() {
        return sdFileUrl;
    }
}
