package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type130 implements Serializable {
    private int cid;
    private String data;

    public int getCid() {
        return cid;
    }
    public String getData() {
        return data;
    }
}
