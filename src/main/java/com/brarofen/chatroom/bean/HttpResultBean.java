package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class HttpResultBean implements Serializable {
    private int error;

    public int getError() {
        return error;
    }
}
