/*
 * Holds a cid, a uid and two further values, all fixed by the constructor, plus a typeid that
 * starts at 0 and changes only through setTypeid.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class OrderBean implements Serializable {
    private int typeid;
    private int arg0;
    private int cid;
    private String arg2;
    private int uid;

    /**
     * typeid is not a parameter, so setTypeid must be called after construction to give it a
     * nonzero value.
     */
    public OrderBean(int arg0, int cid, String arg2 /*?* cookie*/, int uid) {
        this.arg0 = arg0;
        this.cid = cid;
        this.arg2 = arg2;
        this.uid = uid;
    }

    public int getTypeid() {
        return typeid;
    }
    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }
}
