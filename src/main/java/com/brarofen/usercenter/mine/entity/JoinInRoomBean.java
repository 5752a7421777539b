package com.brarofen.usercenter.mine.entity;

import java.io.Serializable;

/**
 * The room to enter, handed to the chat-room service as JSON (its own JoinInRoomBean reads the
 * same field names): typeid and channel_name name the room, entrance_type where the user came
 * from; cpH5url is the CP page and directH5Url a page opened straight after entering.
 */
public class JoinInRoomBean implements Serializable {
    private int typeid;
    private String channel_name;
    private int roomtag;
    private boolean ifShowAnimation;
    private int live;
    private int entrance_type;
    private String cpH5url;
    private String directH5Url;

    public JoinInRoomBean(int typeid, String channel_name, int roomtag, boolean ifShowAnimation) {
        this.typeid = typeid;
        this.channel_name = channel_name;
        this.roomtag = roomtag;
        this.ifShowAnimation = ifShowAnimation;
    }

    public int getLive() {
        return live;
    }

    public void setLive(int live) {
        this.live = live;
    }

    public int getEntrance_type() {
        return entrance_type;
    }

    public void setEntrance_type(int entrance_type) {
        this.entrance_type = entrance_type;
    }

    public String getCpH5url() {
        return cpH5url;
    }

    public void setCpH5url(String cpH5url) {
        this.cpH5url = cpH5url;
    }

    public String getDirectH5Url() {
        return directH5Url;
    }

    public void setDirectH5Url(String directH5Url) {
        this.directH5Url = directH5Url;
    }
}
