/*
 * Pairs an OrderMsgBean payload with an int cid, both read-only here; cid is 0 and data null until
 * assigned.
 */
package com.brarofen.chatroom.bean.apptypeidbean;

import com.brarofen.chatroom.bean.socket.OrderMsgBean;

import java.io.Serializable;

public class AppTypeid36Type9Bean implements Serializable {
    private OrderMsgBean data;
    private int cid;

    public OrderMsgBean getData() {
        return data;
    }
    public int getCid() {
        return cid;
    }
}
