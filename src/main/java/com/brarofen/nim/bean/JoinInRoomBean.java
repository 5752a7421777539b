/*
 * Carries the room type and channel name, both fixed by the constructor, plus an entry source that
 * can be set later.
 */
package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * 进房参数：房间类型、频道名称与进房来源；也是加入舰队接口返回的房间
 */
public class JoinInRoomBean implements Serializable {
    private int typeid;
    private String channel_name;
    /**
     * The constructor does not set this, so it stays 0 until setEntrance_type is called; set it
     * before passing the object on if the source matters.
     */
    private int entrance_type;

    public JoinInRoomBean(int typeid, String channel_name) {
        this.typeid = typeid;
        this.channel_name = channel_name;
    }

    public int getTypeid() {
        return typeid;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public int getEntrance_type() {
        return entrance_type;
    }

    public void setEntrance_type(int entrance_type) {
        this.entrance_type = entrance_type;
    }
}
