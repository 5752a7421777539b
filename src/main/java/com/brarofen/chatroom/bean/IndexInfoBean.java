/*
 * A response wrapper of an error int and one DataBean with uid, createtime, avatar, viplevel,
 * nickname and isteacher, all read through getters.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class IndexInfoBean implements Serializable {
    private int error;
    private DataBean data;

    public int getError() {
        return error;
    }
    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int uid;
        /**
         * createtime is returned as a raw int, and no date conversion happens here.
         */
        private int createtime;
        private String avatar;
        private int viplevel;
        private String nickname;
        /**
         * isteacher is an int flag, not a boolean.
         */
        private int isteacher;

        public int getUid() {
            return uid;
        }
        public int getCreatetime() {
            return createtime;
        }
        public String getAvatar() {
            return avatar;
        }
        public int getViplevel() {
            return viplevel;
        }
        public String getNickname() {
            return nickname;
        }
        public int getIsteacher() {
            return isteacher;
        }
    }
}
