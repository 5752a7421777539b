/*
 * Carries a red-packet message as the sender's SocketUserInfo plus a desc string; both read null
 * until filled.
 */
package com.brarofen.chatroom.bean.socket;

import com.brarofen.chatroom.bean.SocketUserInfo;

import java.io.Serializable;

public class RedBean implements Serializable {
    private SocketUserInfo userinfo;
    private String desc;

    /** The sender of the red packet. */
    public SocketUserInfo getUserinfo() {
        return userinfo;
    }
    public String getDesc() {
        return desc;
    }
}
