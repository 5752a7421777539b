/*
 * Pairs an ImageMsgBean payload with an int cid; both are read-only here, with cid 0 and data null
 * until assigned.
 */
package com.brarofen.chatroom.bean.apptypeidbean;

import com.brarofen.chatroom.bean.socket.ImageMsgBean;

import java.io.Serializable;

public class AppTypeid36Type2Bean implements Serializable {
    private ImageMsgBean data;
    private int cid;

    public ImageMsgBean getData() {
        return data;
    }
    public int getCid() {
        return cid;
    }
}
