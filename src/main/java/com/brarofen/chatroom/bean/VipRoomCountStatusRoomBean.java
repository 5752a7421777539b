/*
 * Response with an error code and a DataBean holding one int time; getData may be null, so check
 * it before reading time.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class VipRoomCountStatusRoomBean implements Serializable {
    private DataBean data;
    private int error;

    public DataBean getData() {
        return data;
    }
    public int getError() {
        return error;
    }

    public static class DataBean implements Serializable {
        private int time;

        public int getTime() {
            return time;
        }
    }
}
