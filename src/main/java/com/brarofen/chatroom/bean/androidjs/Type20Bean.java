/*
 * Wraps one DataBean of two strings, channel_name and token, and six ints: cid, fid, fleet_num,
 * entrance_type, typeid and id. An unfilled int reads 0, so 0 cannot be told apart from an unset
 * value; data itself may be null.
 */
package com.brarofen.chatroom.bean.androidjs;

import java.io.Serializable;

public class Type20Bean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String channel_name;
        private int cid;
        private int fid;
        private int fleet_num;
        private String token;
        private int entrance_type;
        private int typeid;
        private int id;

        public String getChannel_name() {
            return channel_name;
        }
        public int getCid() {
            return cid;
        }
        public int getFid() {
            return fid;
        }
        public int getFleet_num() {
            return fleet_num;
        }
        public String getToken() {
            return token;
        }
        public int getEntrance_type() {
            return entrance_type;
        }
        public int getTypeid() {
            return typeid;
        }
        public int getId() {
            return id;
        }
    }
}
