/*
 * Read-only result holding a position, a cid, an error code and error_msg; nothing in the class
 * assigns them, so they read 0 and null unless filled by reflection.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class UpMikeSuccessBean implements Serializable {
    private int position;
    private int cid;
    private int error;
    private String error_msg;

    public int getPosition() {
        return position;
    }
    public int getCid() {
        return cid;
    }
    public int getError() {
        return error;
    }
    public String getError_msg() {
        return error_msg;
    }
}
