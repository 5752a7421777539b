package com.brarofen.chatroom.bean.activityroom;

import java.io.Serializable;

public class RecommendUserInfo implements Serializable {
    private String arg0;
    private String nickname;
    private String avatar;

    public RecommendUserInfo(String arg0, String nickname, String avatar) {
        this.arg0 = arg0;
        this.nickname = nickname;
        this.avatar = avatar;
    }
}
