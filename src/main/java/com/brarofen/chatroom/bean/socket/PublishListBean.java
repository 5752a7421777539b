package com.brarofen.chatroom.bean.socket;

import java.io.Serializable;

public class PublishListBean implements Serializable {
    private int error;
    private String data;
    private String tabs;

    public int getError() {
        return error;
    }
    public String getData() {
        return data;
    }
    public String getTabs() {
        return tabs;
    }
}
