/*
 * Pairs a cid with a RedBean as data, using that type rather than a nested class.
 */
package com.brarofen.chatroom.bean.apptypeidbean;

import com.brarofen.chatroom.bean.socket.RedBean;

import java.io.Serializable;

public class AppTypeid33Type106Bean implements Serializable {
    private RedBean data;
    private int cid;

    public RedBean getData() {
        return data;
    }
    public int getCid() {
        return cid;
    }
}
