/*
 * Fixes a cid, a uid and two further ints in the constructor. With no getters, its fields are
 * reached only by reflection or serialisation.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class MsgVideoOpenOff implements Serializable {
    private int cid;
    private int uid;
    private int arg2;
    private int arg3;

    public MsgVideoOpenOff(int cid, int uid, int arg2, int arg3) {
        this.cid = cid;
        this.uid = uid;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }
}
