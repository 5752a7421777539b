package com.brarofen.chatroom.bean.typebean;

import com.brarofen.chatroom.bean.StarTaskBean;

import java.io.Serializable;

/** The star task push (typeid 33, type 25). */
public class TypeId33Type25 implements Serializable {
    private StarTaskBean data;

    public StarTaskBean getData() {
        return data;
    }
}
