package com.brarofen.commonlist.search.entity;

import java.io.Serializable;

/**
 * Share info of a post: the link, title, cover and text the share pop shows.
 */
public class PostShareEntity implements Serializable {
    private String wxUrl;
    private String title;
    private String pic;
    private String content;

    public String getWxUrl() {
        return wxUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getContent() {
        return content;
    }
}
