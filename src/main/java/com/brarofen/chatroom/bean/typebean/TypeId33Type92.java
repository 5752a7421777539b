/*
 * Pairs a cid with a TypeId33Type92Data payload of tableId, msg and gameid.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type92 implements Serializable {
    private TypeId33Type92Data data;
    private int cid;

    public TypeId33Type92Data getData() {
        return data;
    }
    public int getCid() {
        return cid;
    }
}
