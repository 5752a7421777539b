/*
 * Carries an error code and a collect value, both plain ints read through getters.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class CheckCollet implements Serializable {
    private int error;
    private int collect;

    public int getError() {
        return error;
    }
    public int getCollect() {
        return collect;
    }
}
