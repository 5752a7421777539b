/*
 * Wraps a response made of an integer error code, an error message and a data object that names a
 * channel and its live value, each read through a getter.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class ChannelFidBean implements Serializable {
    private int error;
    private DataBean data;
    private String error_msg;

    public int getError() {
        return error;
    }
    public DataBean getData() {
        return data;
    }
    public String getError_msg() {
        return error_msg;
    }

    public static class DataBean implements Serializable {
        private String channel;
        /**
         * Integer kept exactly as received; this class gives its values no meaning.
         */
        private int live;

        public String getChannel() {
            return channel;
        }
        public int getLive() {
            return live;
        }
    }
}
