package com.brarofen.commonlist.search.entity;

import java.io.Serializable;

/**
 * The videos of a post.
 */
public class PostVideoWrapEntity implements Serializable {
    private java.util.List<PostVideoEntity> videos;
    /**
     * The shown video's place in the list, from 1
     */
    private int current;

    public int getCurrent() {
        return current;
    }

    public java.util.List<PostVideoEntity> getVideos() {
        return videos;
    }
}
