package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class Location implements Serializable {
    private int x;
    private int y;
    private String arg0;
    private String arg1;

    public Location(String arg0, String arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    public int getX() {
        return x;
    }
    public int getY() {
        return y;
    }
}
