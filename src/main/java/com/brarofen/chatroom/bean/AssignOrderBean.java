package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class AssignOrderBean implements Serializable {
    private String to;
    private String version;
    private String arg0;
    private String arg1;
    private String nickname;
    private String currentUid;
    private String avatar;
    private String vipicon;

    public AssignOrderBean(String arg0, String arg1, String nickname, String currentUid, String avatar, String vipicon) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.nickname = nickname;
        this.currentUid = currentUid;
        this.avatar = avatar;
        this.vipicon = vipicon;
    }

    public void setTo(String to) {
        this.to = to;
    }
    public void setVersion(String version) {
        this.version = version;
    }
}
