package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type115GoType1 implements Serializable {
    private boolean _single;
    private String subscribe_list;

    public boolean is_single() {
        return _single;
    }
    public String getSubscribe_list() {
        return subscribe_list;
    }
}
