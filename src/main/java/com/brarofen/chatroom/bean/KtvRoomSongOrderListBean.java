package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class KtvRoomSongOrderListBean implements Serializable {
    private String name;
    private String nickname;

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

}
