package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class GamePhpBean implements Serializable {
    private int arg0;
    private RoomInfo roomInfo;

    public GamePhpBean(int arg0, RoomInfo roomInfo) {
        this.arg0 = arg0;
        this.roomInfo = roomInfo;
    }
}
