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

    // Whether the create pop recommends a teacher, and whether that option is hidden (entry from Home).
    private boolean pushTeacher;
    private boolean hidePushTeacher;

    public boolean getPushTeacher() {
        return pushTeacher;
    }

    public void setPushTeacher(boolean pushTeacher) {
        this.pushTeacher = pushTeacher;
    }

    public boolean getHidePushTeacher() {
        return hidePushTeacher;
    }

    public void setHidePushTeacher(boolean hidePushTeacher) {
        this.hidePushTeacher = hidePushTeacher;
    }
}
