/*
 * Wraps a data object with self and queue ints and userinfo kept as a raw string. Only self can be
 * changed, through setSelf.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class TeamType33BoxBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int self;
        /**
         * userinfo stays a String here; any structure inside it has to be parsed by the reader.
         */
        private String userinfo;
        private int queue;

        public int getSelf() {
            return self;
        }
        public void setSelf(int self) {
            this.self = self;
        }
        public String getUserinfo() {
            return userinfo;
        }
        public int getQueue() {
            return queue;
        }
    }
}
