/*
 * Carries an isopen flag and a cid, both plain ints read through getters.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class GameTaskBean implements Serializable {
    private int isopen;
    private int cid;

    public int getIsopen() {
        return isopen;
    }
    public int getCid() {
        return cid;
    }
}
