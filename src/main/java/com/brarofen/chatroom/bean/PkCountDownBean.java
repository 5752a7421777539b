/*
 * Pairs a second count with a description, both fixed by the constructor; only the description has
 * a getter.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class PkCountDownBean implements Serializable {
    private int second;
    private String des;

    public PkCountDownBean(int second, String des) {
        this.second = second;
        this.des = des;
    }

    public String getDes() {
        return des;
    }
}
