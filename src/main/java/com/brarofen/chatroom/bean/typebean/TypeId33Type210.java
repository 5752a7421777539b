package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type210 implements Serializable {
    private String data;

    public String getData() {
        return data;
    }
}
