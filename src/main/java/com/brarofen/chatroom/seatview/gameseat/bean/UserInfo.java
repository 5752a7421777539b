package com.brarofen.chatroom.seatview.gameseat.bean;

import java.io.Serializable;

/**
 * A player in a seat game's status: the punished player or one on the rank list, with the
 * count the game gave them.
 */
public class UserInfo implements Serializable {
    private Integer uid;
    private String nickname;
    private String avatar;
    private String heads;
    private int num;

    public Integer getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getHeads() {
        return heads;
    }

    public int getNum() {
        return num;
    }
}
