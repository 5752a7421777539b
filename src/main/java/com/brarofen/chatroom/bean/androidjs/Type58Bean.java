/*
 * Wraps one DataBean with the ints typeid and live plus the strings channel and cpH5url; with
 * getters only, unset strings are null and ints 0, and data may be null, so check it before
 * reading.
 */
package com.brarofen.chatroom.bean.androidjs;

import java.io.Serializable;

public class Type58Bean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int typeid;
        private String channel;
        private String cpH5url;
        private int live;

        public int getTypeid() {
            return typeid;
        }
        public String getChannel() {
            return channel;
        }
        public String getCpH5url() {
            return cpH5url;
        }
        public int getLive() {
            return live;
        }
    }
}
