/*
 * Describes a click on a room seat. The clicked View, fid, uid and the host, boss and mystery-man
 * flags are fixed at construction. position and canShwoT can be changed afterwards. The
 * seven-argument constructor chains to the six-argument one and then stores flag, so the shared
 * fields are assigned in one place.
 */
package com.brarofen.chatroom.bean;

import android.view.View;

import java.io.Serializable;

public class SeatClickBean implements Serializable {
    /**
     * Holds a live Android View reference, so keeping the bean alive also keeps that view
     * reachable.
     */
    private View view;
    private int fid;
    private int uid;
    private boolean host;
    private boolean boss;
    private boolean mysteryMan;
    /**
     * Neither constructor sets position; it stays 0 until setPosition is called.
     */
    private int position;
    // The square rooms' seats clear it where the info card is to show no T button.
    private boolean canShwoT = true;
    // The seventh flag of the seats that pass one; nothing reads it.
    private boolean flag;

    public SeatClickBean(View view, int fid, int uid, boolean host, boolean boss, boolean mysteryMan) {
        this.view = view;
        this.fid = fid;
        this.uid = uid;
        this.host = host;
        this.boss = boss;
        this.mysteryMan = mysteryMan;
    }

    public SeatClickBean(View view, int fid, int uid, boolean host, boolean boss, boolean mysteryMan, boolean flag) {
        this(view, fid, uid, host, boss, mysteryMan);
        this.flag = flag;
    }

    public View getView() {
        return view;
    }
    public int getFid() {
        return fid;
    }
    public int getUid() {
        return uid;
    }
    public boolean isHost() {
        return host;
    }
    public boolean isBoss() {
        return boss;
    }
    public boolean isMysteryMan() {
        return mysteryMan;
    }
    public int getPosition() {
        return position;
    }
    public void setPosition(int position) {
        this.position = position;
    }
    /**
     * isCanShwoT and getCanShwoT both return the same field, so callers may use either name.
     */
    public boolean isCanShwoT() {
        return canShwoT;
    }
    public boolean getCanShwoT() {
        return canShwoT;
    }
    public void setCanShwoT(boolean canShwoT) {
        this.canShwoT = canShwoT;
    }
}
