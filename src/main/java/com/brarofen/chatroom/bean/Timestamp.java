package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class Timestamp implements Serializable {
    private String formatInt;

    public String getFormatInt() {
        return formatInt;
    }
}
