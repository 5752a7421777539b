/*
 * Pairs a TextMsgBean as data with an int cid and a uid held as a String, not a number.
 */
package com.brarofen.chatroom.bean.apptypeidbean;

import com.brarofen.chatroom.bean.socket.TextMsgBean;

import java.io.Serializable;

public class AppTypeid36Bean implements Serializable {
    private TextMsgBean data;
    private int cid;
    private String uid;

    public TextMsgBean getData() {
        return data;
    }
    public int getCid() {
        return cid;
    }
    public String getUid() {
        return uid;
    }
}
