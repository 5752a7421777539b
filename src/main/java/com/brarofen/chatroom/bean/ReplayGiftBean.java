/*
 * Holds an error code, an errorMsg and a TypeId33Type5 payload named by its full package; the
 * nested DataBean wrapping one string is a separate type from that payload.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class ReplayGiftBean implements Serializable {
    private int error;
    private com.brarofen.chatroom.bean.typebean.TypeId33Type5 data;
    private String errorMsg;

    public int getError() {
        return error;
    }
    public com.brarofen.chatroom.bean.typebean.TypeId33Type5 getData() {
        return data;
    }
    public String getErrorMsg() {
        return errorMsg;
    }

    public static class DataBean implements Serializable {
        private String data;

        public String getData() {
            return data;
        }
    }
}
