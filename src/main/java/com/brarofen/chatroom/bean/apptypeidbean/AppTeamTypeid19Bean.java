/*
 * Flat read-only values with no nested object: the ints cid, fid, gameid and error plus the string
 * error_msg; every int reads 0 and error_msg null when nothing fills them.
 */
package com.brarofen.chatroom.bean.apptypeidbean;

import java.io.Serializable;

public class AppTeamTypeid19Bean implements Serializable {
    private int cid;
    private int error;
    private int fid;
    private int gameid;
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
    public int getGameid() {
        return gameid;
    }
    public String getError_msg() {
        return error_msg;
    }
}
