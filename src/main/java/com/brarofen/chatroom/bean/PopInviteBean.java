/*
 * Holds a uid and a nickname with getters only; a new instance has uid 0 and nickname null.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class PopInviteBean implements Serializable {
    private int uid;
    private String nickname;

    public int getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }
}
