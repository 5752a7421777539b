package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type108 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String mark;
        private String song_info;
        private int stage;
        private int countdown;
        private int rank;
        private String text;
        private int total_score;
        private String volume_list;
        private String user_list;
        private String uid_list;

        public String getMark() {
            return mark;
        }
        public String getSong_info() {
            return song_info;
        }
        public int getStage() {
            return stage;
        }
        public int getCountdown() {
            return countdown;
        }
        public int getRank() {
            return rank;
        }
        public String getText() {
            return text;
        }
        public int getTotal_score() {
            return total_score;
        }
        public String getVolume_list() {
            return volume_list;
        }
        public String getUser_list() {
            return user_list;
        }
        public String getUid_list() {
            return uid_list;
        }
    }
}
