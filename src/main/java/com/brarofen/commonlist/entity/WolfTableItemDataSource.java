package com.brarofen.commonlist.entity;

import java.io.Serializable;

/**
 * One werewolf room of a sub tab's list: the room's channel (typeid and channel_name open it), its
 * title, cover and how many are in it.
 */
public class WolfTableItemDataSource implements Serializable {
    private int cid;
    private int typeid;
    private String channel_name;
    private String title;
    private String img;
    private int num;

    public int getCid() {
        return cid;
    }

    public int getTypeid() {
        return typeid;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public int getNum() {
        return num;
    }
}
