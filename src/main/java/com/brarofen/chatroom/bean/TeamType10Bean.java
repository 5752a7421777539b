/*
 * Read-only answer with cid, fid and position beside an int error and an error_msg; each field is
 * 0 or null when not filled.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class TeamType10Bean implements Serializable {
    private int cid;
    private int error;
    private int fid;
    private int position;
    private String error_msg;

    public int getCid() {
        return cid;
    }
    public int getError() {
        return error;
    }
    public int getFid() {
        return fid;
    }
    public int getPosition() {
        return position;
    }
    public String getError_msg() {
        return error_msg;
    }
}
