package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type92Data implements Serializable {
    private int gameid;

    public int getGameid() {
        return gameid;
    }
}
