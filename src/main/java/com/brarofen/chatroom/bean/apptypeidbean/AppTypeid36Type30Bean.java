/*
 * Pairs an UpDownMikeMsgBean payload with an int cid, exposed only through getters; cid is 0 and
 * data null until assigned.
 */
package com.brarofen.chatroom.bean.apptypeidbean;

import com.brarofen.chatroom.bean.socket.UpDownMikeMsgBean;

import java.io.Serializable;

public class AppTypeid36Type30Bean implements Serializable {
    private UpDownMikeMsgBean data;
    private int cid;

    public UpDownMikeMsgBean getData() {
        return data;
    }
    public int getCid() {
        return cid;
    }
}
