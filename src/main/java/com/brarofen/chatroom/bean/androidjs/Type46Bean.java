/*
 * Wraps one DataBean of the strings extend and aid plus the ints price and type; aid is a String,
 * not a number, and all values stay null or 0 unless filled by reflection.
 */
package com.brarofen.chatroom.bean.androidjs;

import java.io.Serializable;

public class Type46Bean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String extend;
        private int price;
        private String aid;
        private int type;

        public String getExtend() {
            return extend;
        }
        public int getPrice() {
            return price;
        }
        public String getAid() {
            return aid;
        }
        public int getType() {
            return type;
        }
    }
}
