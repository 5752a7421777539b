/*
 * Holds a payload of invite_uid, nickname, avatar, sex and msg, all read-only.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type87 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * invite_uid is a String here, while uid in TypeId33Type95 is an int, so compare it as
         * text rather than as a number.
         */
        private String invite_uid;
        private String nickname;
        private String avatar;
        private int sex;
        private String msg;

        public String getInvite_uid() {
            return invite_uid;
        }
        public String getNickname() {
            return nickname;
        }
        public String getAvatar() {
            return avatar;
        }
        public int getSex() {
            return sex;
        }
        public String getMsg() {
            return msg;
        }
    }
}
