package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class SocketGetUserListBean implements Serializable {
    private int error;
    private String data;
    private int usernum;

    public int getError() {
        return error;
    }
    public String getData() {
        return data;
    }
    public int getUsernum() {
        return usernum;
    }
}
