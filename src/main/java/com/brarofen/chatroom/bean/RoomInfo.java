package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class RoomInfo implements Serializable {
    private String roomName;
    private int roomBgImg;

    public String getRoomName() {
        return roomName;
    }
    public int getRoomBgImg() {
        return roomBgImg;
    }
}
