/*
 * Stores cid, hostUid and currentUid from its constructor, and no setter changes them later;
 * getHost returns hostUid.
 */
package com.brarofen.chatroom.bean.message;

import java.io.Serializable;

public class RadioGuardBean implements Serializable {
    private int cid;
    private int hostUid;
    private int currentUid;

    public RadioGuardBean(int cid, int hostUid, int currentUid) {
        this.cid = cid;
        this.hostUid = hostUid;
        this.currentUid = currentUid;
    }

    public int getCid() {
        return cid;
    }
    public int getHost() {
        return hostUid;
    }
}
