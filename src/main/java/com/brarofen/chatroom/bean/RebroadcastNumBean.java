/*
 * Wraps an error code and message with one DataBean of typeid, title and pic. Every field has only
 * a getter, so values arrive from outside the accessors, and a default instance returns 0 and
 * null.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class RebroadcastNumBean implements Serializable {
    private String error_msg;
    private DataBean data;
    private int error;

    public String getError_msg() {
        return error_msg;
    }
    public DataBean getData() {
        return data;
    }
    public int getError() {
        return error;
    }

    public static class DataBean implements Serializable {
        private int typeid;
        private String title;
        private String pic;

        public int getTypeid() {
            return typeid;
        }
        public String getTitle() {
            return title;
        }
        public String getPic() {
            return pic;
        }
    }
}
