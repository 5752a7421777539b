/*
 * Pairs a cid with a data payload of song_code, play, singer_uid and url. The fields have only
 * getters, so an unset play or singer_uid reads as 0, which a reader cannot tell apart from a real
 * 0.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type80 implements Serializable {
    private int cid;
    private DataBean data;

    public int getCid() {
        return cid;
    }
    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String song_code;
        private int play;
        private int singer_uid;
        private String url;

        public String getSong_code() {
            return song_code;
        }
        public int getPlay() {
            return play;
        }
        public int getSinger_uid() {
            return singer_uid;
        }
        public String getUrl() {
            return url;
        }
    }
}
