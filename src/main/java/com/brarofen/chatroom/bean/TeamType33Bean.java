/*
 * Wraps a data object holding uid and charm ints; getData may return null, so check it before
 * reading them.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class TeamType33Bean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int uid;
        private int charm;

        public int getUid() {
            return uid;
        }
        public int getCharm() {
            return charm;
        }
    }
}
