package com.brarofen.chatroom.bean.apptypeidbean;

import java.io.Serializable;

public class AppTypeid36Type38Bean implements Serializable {
    private String data;
    private int cid;

    public String getData() {
        return data;
    }
    public int getCid() {
        return cid;
    }
}
