package com.brarofen.chatroom.bean.apptypeidbean;

import java.io.Serializable;

public class AppTypeid37Type49Bean implements Serializable {
    private String data;

    public String getData() {
        return data;
    }
}
