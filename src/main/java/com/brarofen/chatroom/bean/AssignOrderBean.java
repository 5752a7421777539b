/*
 * An outgoing message built by its constructor, with to and version added later through setters.
 * Nothing reads its fields back here.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class AssignOrderBean implements Serializable {
    private String to;
    private String version;
    private SocketUserInfo userinfo;
    private String type;
    /**
     * nickname, avatar and vipicon travel beside userinfo as separate strings, and currentUid is a
     * string here, not a number.
     */
    private String nickname;
    private String currentUid;
    private String avatar;
    private String vipicon;

    /** The order-assigning message (socket type "9") sent by userinfo. */
    public AssignOrderBean(SocketUserInfo userinfo, String type, String nickname, String currentUid, String avatar, String vipicon) {
        this.userinfo = userinfo;
        this.type = type;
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
