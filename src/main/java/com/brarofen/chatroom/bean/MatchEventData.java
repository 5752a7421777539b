package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class MatchEventData implements Serializable {
    private String list;

    public String getList() {
        return list;
    }
}
