package com.brarofen.commonlist.search.entity;

import java.io.Serializable;

/**
 * The videos of a post.
 */
public class PostVideoWrapEntity implements Serializable {
    private java.util.List<PostVideoEntity> videos;

    public java.util.List<PostVideoEntity> getVideos() {
        return videos;
    }
}
