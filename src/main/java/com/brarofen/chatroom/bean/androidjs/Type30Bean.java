/*
 * Wraps one DataBean with the ints fleet_typeid, live and entrance_type and the string
 * fleet_channel_name; with getters only, an unset int reads 0 and the name null, and data itself
 * may be null.
 */
package com.brarofen.chatroom.bean.androidjs;

import java.io.Serializable;

public class Type30Bean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int fleet_typeid;
        private String fleet_channel_name;
        private int live;
        private int entrance_type;

        public int getFleet_typeid() {
            return fleet_typeid;
        }
        public String getFleet_channel_name() {
            return fleet_channel_name;
        }
        public int getLive() {
            return live;
        }
        public int getEntrance_type() {
            return entrance_type;
        }
    }
}
