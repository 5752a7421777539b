/*
 * Holds one guard entry: uid, nickname, a background string and a list popup URL, each with a
 * getter and setter so callers can fill or change it after building. A new item has uid 0 and null
 * strings. RoomGuardsBean keeps a list of these beside its own background and popUrl.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class RoomGuardItem implements Serializable {
    private int uid;
    private String nickname;
    private String background;
    private String listPopupUrl;

    public int getUid() {
        return uid;
    }
    public void setUid(int uid) {
        this.uid = uid;
    }
    public String getNickname() {
        return nickname;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    public String getBackground() {
        return background;
    }
    public void setBackground(String background) {
        this.background = background;
    }
    public String getListPopupUrl() {
        return listPopupUrl;
    }
    public void setListPopupUrl(String listPopupUrl) {
        this.listPopupUrl = listPopupUrl;
    }
}
