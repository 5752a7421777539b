package com.brarofen.chatroom.bean.socket;

import java.io.Serializable;

public class RedBean implements Serializable {
    private UserinfoBean userinfo;
    private String desc;

    public UserinfoBean getUserinfo() {
        return userinfo;
    }
    public String getDesc() {
        return desc;
    }

    public static class UserinfoBean implements Serializable {
        private String nickname;

        public String getNickname() {
            return nickname;
        }
    }
}
