/*
 * Pairs a RoomRedMsg payload from the message package with an int cid, read only through getters.
 */
package com.brarofen.chatroom.bean.apptypeidbean;

import com.brarofen.chatroom.bean.message.RoomRedMsg;

import java.io.Serializable;

public class AppTypeid37Type107Bean implements Serializable {
    private RoomRedMsg data;
    private int cid;

    public RoomRedMsg getData() {
        return data;
    }
    public int getCid() {
        return cid;
    }
}
