/*
 * Holds uid, an lrcId string, a completed flag and two ints, time and duration, all read-only
 * here; the ints default to 0, completed to false and lrcId to null.
 */
package com.brarofen.chatroom.bean.apptypeidbean;

import java.io.Serializable;
import java.util.List;

public class AppTypeid61Bean implements Serializable {
    private int uid;
    private String lrcId;
    private boolean completed;
    private int time;
    private int duration;

    public int getUid() {
        return uid;
    }
    public String getLrcId() {
        return lrcId;
    }
    public boolean isCompleted() {
        return completed;
    }
    public int getTime() {
        return time;
    }
    public int getDuration() {
        return duration;
    }
}
