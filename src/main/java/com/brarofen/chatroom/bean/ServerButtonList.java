package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * A button the server adds to the team room's bar: its id picks the action, url is opened by it,
 * is_red 1 puts a red dot on it.
 */
public class ServerButtonList implements Serializable {
    private String id;
    private String title;
    private String url;
    private int is_red;

    public String getId() {
        return id;
    }
    public String getTitle() {
        return title;
    }
    public String getUrl() {
        return url;
    }
    public int getIs_red() {
        return is_red;
    }
}
