/*
 * A participant entry built with uid, nikename, avatar and two ints. position is assigned later
 * through setPosition. is_report has no setter and no constructor argument, so it stays 0 unless
 * filled by reflection.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class KtvChorusUserInfo implements Serializable {
    private int position;
    private int uid;
    private String nikename;
    private String avatar;
    private int arg3;
    private int arg4;
    private int is_report;

    public KtvChorusUserInfo(int uid, String nikename, String avatar, int arg3, int arg4) {
        this.uid = uid;
        this.nikename = nikename;
        this.avatar = avatar;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    /**
     * position defaults to 0 until set, so an unset entry and one at position 0 look the same.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public int getUid() {
        return uid;
    }

    public String getNikename() {
        return nikename;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getIs_report() {
        return is_report;
    }
}
