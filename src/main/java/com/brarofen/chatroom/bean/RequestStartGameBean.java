package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class RequestStartGameBean implements Serializable {
    private int error;

    public int getError() {
        return error;
    }
}
