/*
 * Carries a channel name, type, tag and display flags for entering a room as a Serializable data
 * object. The short constructor leaves the floating-window flag false and table_id at -1, while
 * the six-argument one sets both. live and entrance_type start at 0 and change only through their
 * setters.
 */
package com.brarofen.common.bean;

import java.io.Serializable;

public class JoinInRoomBean implements Serializable {
    private int typeid;
    private String channel_name;
    private int roomtag;
    private int live;
    private boolean ifShowAnimation;
    /**
     * Stays false unless the six-argument constructor or setIfShowFloatingWindow sets it.
     */
    private boolean ifShowFloatingWindow = false;
    /**
     * -1 is the value kept when no table id is passed; only the six-argument constructor or
     * setTable_id replaces it.
     */
    private int table_id = -1;
    private int entrance_type;//入口類型

    /**
     * Sets only the four values it takes; every other field keeps its default.
     */
    public JoinInRoomBean(int typeid, String channel_name, int roomtag, boolean ifShowAnimation) {
        this.typeid = typeid;
        this.channel_name = channel_name;
        this.roomtag = roomtag;
        this.ifShowAnimation = ifShowAnimation;
    }

    public JoinInRoomBean(int typeid, String channel_name, int roomtag, boolean ifShowAnimation, boolean ifShowFloatingWindow, int table_id) {
        this.typeid = typeid;
        this.channel_name = channel_name;
        this.roomtag = roomtag;
        this.ifShowAnimation = ifShowAnimation;
        this.ifShowFloatingWindow = ifShowFloatingWindow;
        this.table_id = table_id;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public int getRoomtag() {
        return roomtag;
    }

    public void setRoomtag(int roomtag) {
        this.roomtag = roomtag;
    }

    public void setLive(int live) {
        this.live = live;
    }

    public boolean isIfShowAnimation() {
        return ifShowAnimation;
    }

    public void setIfShowAnimation(boolean ifShowAnimation) {
        this.ifShowAnimation = ifShowAnimation;
    }

    public boolean isIfShowFloatingWindow() {
        return ifShowFloatingWindow;
    }

    public void setIfShowFloatingWindow(boolean ifShowFloatingWindow) {
        this.ifShowFloatingWindow = ifShowFloatingWindow;
    }

    public int getTable_id() {
        return table_id;
    }

    public void setTable_id(int table_id) {
        this.table_id = table_id;
    }

    public void setEntrance_type(int entrance_type) {
        this.entrance_type = entrance_type;
    }
}
