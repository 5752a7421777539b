/*
 * Built with uid, arg1, cid and arg3, and optionally typeid. subType and position_order are set
 * only through setters after construction. typeid is the only field that can be read back.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class TeacherUpMikeBean implements Serializable {
    private int typeid;
    private int subType;
    private int position_order;
    private int uid;
    private int arg1;
    private int cid;
    private int arg3;

    public TeacherUpMikeBean(int uid, int arg1, int cid, int arg3) {
        this.uid = uid;
        this.arg1 = arg1;
        this.cid = cid;
        this.arg3 = arg3;
    }
    /**
     * Repeats the four assignments instead of chaining to the shorter constructor, then adds
     * typeid.
     */
    public TeacherUpMikeBean(int uid, int arg1, int cid, int arg3, int typeid) {
        this.uid = uid;
        this.arg1 = arg1;
        this.cid = cid;
        this.arg3 = arg3;
        this.typeid = typeid;
    }

    public int getTypeid() {
        return typeid;
    }
    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }
    /**
     * subType and position_order stay 0 unless these setters run after construction.
     */
    public void setSubType(int subType) {
        this.subType = subType;
    }
    public void setPosition_order(int position_order) {
        this.position_order = position_order;
    }
}
