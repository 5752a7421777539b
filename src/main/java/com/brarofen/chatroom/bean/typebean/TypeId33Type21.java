/*
 * Wraps a data object holding a channel string and two integers, request_webinfo and typeid.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type21 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String channel;
        /**
         * A plain int with no range check here; it is 0 when never set.
         */
        private int request_webinfo;
        private int typeid;

        public String getChannel() {
            return channel;
        }
        public int getRequest_webinfo() {
            return request_webinfo;
        }
        public int getTypeid() {
            return typeid;
        }
    }
}
