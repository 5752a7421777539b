package com.brarofen.chatroom.bean.socket;

import com.brarofen.chatroom.bean.SocketUserInfo;

import java.io.Serializable;

public class UpDownMikeMsgBean implements Serializable {
    private SocketUserInfo userinfo;
    private String to;
    private String version;
    private int type;
    private int updown;
    private String arg2;

    public UpDownMikeMsgBean(int type, int updown, String arg2) {
        this.type = type;
        this.updown = updown;
        this.arg2 = arg2;
    }

    public SocketUserInfo getUserinfo() {
        return userinfo;
    }
    public void setTo(String to) {
        this.to = to;
    }
    public void setVersion(String version) {
        this.version = version;
    }
}
