/*
 * Carries a cid together with typeid, uid, subType and entrance details as a Serializable value
 * object. It is built through one of two constructors and then adjusted with setters. The
 * single-argument constructor leaves typeid, uid and subType at 0, while the four-argument one
 * fills all four. Under both constructors, first starts at 0 and ver at 1. The nested
 * EntranceParams holds an id and title pair plus a second below_ pair.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class CidBean implements Serializable{

    private EntranceParams entrance_params;
    private int entrance_position;
    private int entrance_type;
    private int subType;
    private int first = 0;
    /**
     * setVer is the only member here that changes this value.
     */
    private int ver = 1;
    private int typeid;
    private int cid;
    private int uid;

    public CidBean(int cid) {
        this.cid = cid;
    }

    /**
     * Takes all four values as int in the order cid, typeid, uid, subType, so swapped arguments
     * still compile; for example, new CidBean(5, 2, 100, 0) sets typeid 2 and uid 100.
     */
    public CidBean(int cid, int typeid, int uid, int subType) {
        this.cid = cid;
        this.typeid = typeid;
        this.uid = uid;
        this.subType = subType;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }


    public int getCid() {
        return cid;
    }

    public void setCid(int mCid) {
        this.cid = mCid;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setEntrance_type(int entrance_type) {
        this.entrance_type = entrance_type;
    }

    public EntranceParams getEntrance_params() {
        return entrance_params;
    }

    public void setEntrance_params(EntranceParams entrance_params) {
        this.entrance_params = entrance_params;
    }

    public int getEntrance_position() {
        return entrance_position;
    }

    public void setEntrance_position(int entrance_position) {
        this.entrance_position = entrance_position;
    }

    /**
     * Each of the four values has its own setter and is filled independently; none depends on
     * another.
     */
    public static class EntranceParams {

        private int type_id;
        private String type_title;
        private int below_type_id;
        private String below_type_title;

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }

        public void setType_title(String type_title) {
            this.type_title = type_title;
        }

        public void setBelow_type_id(int below_type_id) {
            this.below_type_id = below_type_id;
        }

        public void setBelow_type_title(String below_type_title) {
            this.below_type_title = below_type_title;
        }
    }
}
