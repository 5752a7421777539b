package com.brarofen.chatroom.bean.apptypeidbean;

import java.io.Serializable;

public class AppTypeid37Type61Bean implements Serializable {
    private String data;

    public String getData() {
        return data;
    }
}
