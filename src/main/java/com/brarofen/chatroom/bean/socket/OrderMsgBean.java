/*
 * Holds one SocketUserInfo, read through getUserinfo; no code in this class assigns it, so it
 * reads null until filled.
 */
package com.brarofen.chatroom.bean.socket;

import com.brarofen.chatroom.bean.SocketUserInfo;

import java.io.Serializable;

public class OrderMsgBean implements Serializable {
    private SocketUserInfo userinfo;

    public SocketUserInfo getUserinfo() {
        return userinfo;
    }
}
