/*
 * Holds two ints, uid and type, read only through getters and 0 until assigned.
 */
package com.brarofen.chatroom.bean.apptypeidbean;

import java.io.Serializable;

public class AppTypeid40Bean implements Serializable {
    private int uid;
    private int type;

    public int getUid() {
        return uid;
    }
    public int getType() {
        return type;
    }
}
