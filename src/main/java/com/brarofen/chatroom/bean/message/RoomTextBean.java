package com.brarofen.chatroom.bean.message;

import java.io.Serializable;

public class RoomTextBean implements Serializable {
    private String message;
    private boolean arg1;
    private int duration;
    private String app;
    private String appIcon;

    public RoomTextBean(String message) {
        this.message = message;
    }
    public RoomTextBean(String message, boolean arg1, int duration, String app, String appIcon) {
        this.message = message;
        this.arg1 = arg1;
        this.duration = duration;
        this.app = app;
        this.appIcon = appIcon;
    }

    public String getRoomtext() {
        return message;
    }
}
