/*
 * Wraps a data object with a SocketUserInfo plus a singer uid, singer nickname and song name.
 */
package com.brarofen.chatroom.bean.typebean;

import com.brarofen.chatroom.bean.SocketUserInfo;

import java.io.Serializable;

public class TypeId33Type39 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null when never set, and separate from singer_uid and singer_nickname; nothing here
         * requires the two to describe the same user.
         */
        private SocketUserInfo userInfo;
        private int singer_uid;
        private String singer_nickname;
        private String song_name;

        public SocketUserInfo getUserInfo() {
            return userInfo;
        }

        public int getSinger_uid() {
            return singer_uid;
        }

        public String getSinger_nickname() {
            return singer_nickname;
        }

        public String getSong_name() {
            return song_name;
        }
    }
}
