/*
 * Pairs a cid with a data payload of channel, typeid and live; nothing in the class assigns these,
 * so the getters return null or 0 until the object is filled from outside.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type76 implements Serializable {
    private int cid;
    private DataBean data;

    public int getCid() {
        return cid;
    }
    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String channel;
        private int typeid;
        private int live;

        public String getChannel() {
            return channel;
        }
        public int getTypeid() {
            return typeid;
        }
        public int getLive() {
            return live;
        }
    }
}
