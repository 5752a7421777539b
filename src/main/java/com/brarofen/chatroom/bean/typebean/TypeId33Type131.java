/*
 * Carries only a cid, an int that reads 0 when unfilled.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type131 implements Serializable {
    private int cid;

    public int getCid() {
        return cid;
    }
}
