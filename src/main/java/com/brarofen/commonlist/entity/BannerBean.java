package com.brarofen.commonlist.entity;

/**
 * A banner of the room list header: its picture, and the jump (typeid with its value) a click
 * hands to the chat room service.
 */
public class BannerBean {
    private int id;
    private int typeid;
    private String value;
    private String img;
    private String title;

    public int getId() {
        return id;
    }

    public int getTypeid() {
        return typeid;
    }

    public String getValue() {
        return value;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }
}
