/*
 * An immutable bundle of cid, currFid, an int and a socketCookieStr, fixed by the single
 * constructor and exposed by no getters.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class JieSanOrZhiDingTeanBean implements Serializable {
    private int cid;
    private int currFid;
    private int arg2;
    private String socketCookieStr;

    /**
     * Stores all four values as given, including a null socketCookieStr.
     */
    public JieSanOrZhiDingTeanBean(int cid, int currFid, int arg2, String socketCookieStr) {
        this.cid = cid;
        this.currFid = currFid;
        this.arg2 = arg2;
        this.socketCookieStr = socketCookieStr;
    }
}
