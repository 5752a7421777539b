/*
 * Five ints (rid, status, uid, uptime and typeid) set by its only constructor; the class offers no
 * getters or setters.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class TeacherUpMikeBean1 implements Serializable {
    private int rid;
    private int status;
    private int uid;
    private int uptime;
    private int typeid;

    public TeacherUpMikeBean1(int rid, int status, int uid, int uptime, int typeid) {
        this.rid = rid;
        this.status = status;
        this.uid = uid;
        this.uptime = uptime;
        this.typeid = typeid;
    }
}
