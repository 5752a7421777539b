/*
 * Holds a guard line. The constructor stores a SocketUserInfo, a username, the guard title text
 * and picture, a ranking and a type.
 */
package com.brarofen.chatroom.bean.message;

import com.brarofen.chatroom.bean.SocketUserInfo;

import java.io.Serializable;

public class RoomGuardMsgBean implements Serializable {
    private String guardpic;
    private String getUserNikeName;
    private SocketUserInfo sendUser;
    private int guardtype;
    private String guardtital;
    private int guardranking;
    private SocketUserInfo userInfo;
    private String username;

    /**
     * Stores each argument as given with no checks, so the ints guardranking and guardtype keep
     * whatever values the caller passes, including negatives.
     */
    public RoomGuardMsgBean(SocketUserInfo userInfo, String username, String guardtital, String guardpic, int guardranking, int guardtype) {
        this.userInfo = userInfo;
        this.username = username;
        this.guardtital = guardtital;
        this.guardpic = guardpic;
        this.guardranking = guardranking;
        this.guardtype = guardtype;
    }

    /**
     * Returns the picture string passed to the constructor, or null if null was passed.
     */
    public String getGuardpic() {
        return guardpic;
    }
    public String getGetUserNikeName() {
        return getUserNikeName;
    }
    public SocketUserInfo getSendUser() {
        return sendUser;
    }
    public int getGuardtype() {
        return guardtype;
    }
    public String getGuardtital() {
        return guardtital;
    }
    public int getGuardranking() {
        return guardranking;
    }
}
