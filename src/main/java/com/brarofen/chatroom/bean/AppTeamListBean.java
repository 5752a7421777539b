/*
 * An unchanging triple of cid, currentUid and typeID, set only by the constructor and exposing no
 * getters.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class AppTeamListBean implements Serializable {
    private int cid;
    private int currentUid;
    private int typeID;

    public AppTeamListBean(int cid, int currentUid, int typeID) {
        this.cid = cid;
        this.currentUid = currentUid;
        this.typeID = typeID;
    }
}
