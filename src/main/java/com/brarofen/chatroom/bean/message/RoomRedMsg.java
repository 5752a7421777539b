/*
 * Pairs a SocketUserInfo with an int best, both read-only here; best reads 0 until assigned.
 */
package com.brarofen.chatroom.bean.message;

import com.brarofen.chatroom.bean.SocketUserInfo;

import java.io.Serializable;

public class RoomRedMsg implements Serializable {
    private SocketUserInfo userinfo;
    private int best;

    public SocketUserInfo getUserinfo() {
        return userinfo;
    }
    public int getBest() {
        return best;
    }
}
