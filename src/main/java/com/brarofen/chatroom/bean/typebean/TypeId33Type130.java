/*
 * Pairs a cid with a MainTaskInfo payload, both read directly from this object.
 */
package com.brarofen.chatroom.bean.typebean;

import com.brarofen.chatroom.bean.MainTaskInfo;

import java.io.Serializable;

public class TypeId33Type130 implements Serializable {
    private int cid;
    private MainTaskInfo data;

    public int getCid() {
        return cid;
    }
    public MainTaskInfo getData() {
        return data;
    }
}
