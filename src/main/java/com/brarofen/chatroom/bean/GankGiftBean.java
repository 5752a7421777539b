/*
 * A read-only holder that wraps one DataBean of twelve fields: titles, picture addresses, a
 * diamond string, and int day and id values. It has no constructor or setter, so values can only
 * arrive through deserialization or reflection. If data is unset, getData returns null.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class GankGiftBean implements Serializable {
    private DataBean data;
    public DataBean getData() {
        return data;
    }

    /**
     * Nested holder for the values. The seat_ and trea_ groups each pair a title with a pic
     * address and a normal_pic address.
     */
    public static class DataBean implements Serializable {
        private String title;
        private String seat_title;
        private String trea_title;
        /**
         * diamond is kept as a String rather than a number, so any arithmetic on it needs parsing
         * first.
         */
        private String diamond;
        private int day;
        private String seat_pic;
        private String seat_normal_pic;
        private String trea_pic;
        private String trea_normal_pic;
        /**
         * giftid, giftType and typeid are three independent int ids, and nothing here links them.
         */
        private int giftid;
        private int giftType;
        private int typeid;

        public String getTitle() {
            return title;
        }
        public String getSeat_title() {
            return seat_title;
        }
        public String getTrea_title() {
            return trea_title;
        }
        public String getDiamond() {
            return diamond;
        }
        public int getDay() {
            return day;
        }
        public String getSeat_pic() {
            return seat_pic;
        }
        public String getSeat_normal_pic() {
            return seat_normal_pic;
        }
        public String getTrea_pic() {
            return trea_pic;
        }
        public String getTrea_normal_pic() {
            return trea_normal_pic;
        }
        public int getGiftid() {
            return giftid;
        }
        public int getGiftType() {
            return giftType;
        }
        public int getTypeid() {
            return typeid;
        }
    }
}
