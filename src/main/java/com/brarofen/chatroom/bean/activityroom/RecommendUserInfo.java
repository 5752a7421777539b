/*
 * Record of a uid, nickname and avatar, set once by the constructor; uid is a String here but an
 * int in GameUserInfo, so matching the two needs a conversion.
 */
package com.brarofen.chatroom.bean.activityroom;

import java.io.Serializable;

public class RecommendUserInfo implements Serializable {
    private String uid;
    private String nickname;
    private String avatar;

    public RecommendUserInfo(String uid, String nickname, String avatar) {
        this.uid = uid;
        this.nickname = nickname;
        this.avatar = avatar;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
