/*
 * Pairs a cid with a plain String payload in data; unset, they read 0 and null.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type94 implements Serializable {
    private String data;
    private int cid;

    public String getData() {
        return data;
    }
    public int getCid() {
        return cid;
    }
}
