/*
 * Read-only list of DataBean entries. Each entry describes a person by avatar, an int sex code,
 * nickname, an int price with a separate unit string, a description, a tag with its colour, and a
 * teacherid.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class OrderRecBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String avatar;
        private int sex;
        private String nickname;
        /**
         * An int, so fractional prices cannot be held; the unit travels alongside it as text.
         */
        private int price;
        private String unit;
        private String desc;
        private String tag;
        private String tag_color;
        private int teacherid;

        public String getAvatar() {
            return avatar;
        }
        public int getSex() {
            return sex;
        }
        public String getNickname() {
            return nickname;
        }
        public int getPrice() {
            return price;
        }
        public String getUnit() {
            return unit;
        }
        public String getDesc() {
            return desc;
        }
        public String getTag() {
            return tag;
        }
        public String getTag_color() {
            return tag_color;
        }
        public int getTeacherid() {
            return teacherid;
        }
    }
}
