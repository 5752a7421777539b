/*
 * A bundle of team values built through one of three constructors. Each sets cid, fid, currentUid
 * and arg3, plus a different mix of type, arg4, arg5 and currentTeamSeatNum. Fields a constructor
 * skips stay 0, and entrance_type can be set afterwards.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class JoinTeamBean implements Serializable {
    private int entrance_type;
    private int cid;
    private int fid;
    private int currentUid;
    private int arg3;
    private int type;
    private int arg4;
    private int arg5;
    private int currentTeamSeatNum;

    /**
     * Leaves arg4, arg5, currentTeamSeatNum and entrance_type at 0.
     */
    public JoinTeamBean(int cid, int fid, int currentUid, int arg3, int type) {
        this.cid = cid;
        this.fid = fid;
        this.currentUid = currentUid;
        this.arg3 = arg3;
        this.type = type;
    }
    /**
     * Sets arg4 and arg5 instead of type, which stays 0. Passing five ints selects the first
     * constructor, six this one, and seven the third.
     */
    public JoinTeamBean(int cid, int fid, int currentUid, int arg3, int arg4, int arg5) {
        this.cid = cid;
        this.fid = fid;
        this.currentUid = currentUid;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
    }
    /**
     * Sets type, arg5 and currentTeamSeatNum, while arg4 stays 0.
     */
    public JoinTeamBean(int cid, int fid, int currentUid, int arg3, int type, int arg5, int currentTeamSeatNum) {
        this.cid = cid;
        this.fid = fid;
        this.currentUid = currentUid;
        this.arg3 = arg3;
        this.type = type;
        this.arg5 = arg5;
        this.currentTeamSeatNum = currentTeamSeatNum;
    }

    /**
     * The only setter. No constructor takes entrance_type, so it must be called after
     * construction.
     */
    public void setEntrance_type(int entrance_type) {
        this.entrance_type = entrance_type;
    }
}
