/*
 * Builds a seat up/down message from a type, an int updown and a SocketUserInfo. to and version
 * are added afterwards through setters.
 */
package com.brarofen.chatroom.bean.socket;

import com.brarofen.chatroom.bean.SocketUserInfo;

import java.io.Serializable;

public class UpDownMikeMsgBean implements Serializable {
    private SocketUserInfo userinfo;
    private String to;
    private String version;
    private String type;
    private int updown;

    /** A seat up/down message of the given socket type ("30", "31", ...) for userinfo. */
    public UpDownMikeMsgBean(String type, int updown, SocketUserInfo userinfo) {
        this.type = type;
        this.updown = updown;
        this.userinfo = userinfo;
    }

    public SocketUserInfo getUserinfo() {
        return userinfo;
    }
    /**
     * Neither to nor version is set by the constructor, so each stays null unless its setter is
     * called before the object is used.
     */
    public void setTo(String to) {
        this.to = to;
    }
    public void setVersion(String version) {
        this.version = version;
    }
}
