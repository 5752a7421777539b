package com.brarofen.chatroom.bean.socket;

import java.io.Serializable;

public class RunGameLiveBean implements Serializable {
    private int error;
    private String data;
    private String error_msg;

    public int getError() {
        return error;
    }
    public String getData() {
        return data;
    }
    public String getError_msg() {
        return error_msg;
    }
}
