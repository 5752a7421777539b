/*
 * Packs a cid, an area id, a description and a cookie string into one serializable object. It has
 * no getters or setters, so the values come only from the constructor.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class CreatTeam25Bean implements Serializable {
    private int cid;
    private int areaid;
    private String desc;
    private String cookieStr;

    public CreatTeam25Bean(int cid, int areaid, String desc, String cookieStr) {
        this.cid = cid;
        this.areaid = areaid;
        this.desc = desc;
        this.cookieStr = cookieStr;
    }
}
