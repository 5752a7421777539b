/*
 * Holds a ConfessionMsgBean payload, exposed only through getData(), and null until filled.
 */
package com.brarofen.chatroom.bean.typebean;

import com.brarofen.chatroom.bean.socket.ConfessionMsgBean;

import java.io.Serializable;

public class TypeId33Type20 implements Serializable {
    private ConfessionMsgBean data;

    public ConfessionMsgBean getData() {
        return data;
    }
}
