package com.brarofen.chatroom.bean.receivesocket;

import java.io.Serializable;

public class BaseMessage implements Serializable {
    private int typeid;
    private String data;

    public int getTypeid() {
        return typeid;
    }
    public String getData() {
        return data;
    }
}
