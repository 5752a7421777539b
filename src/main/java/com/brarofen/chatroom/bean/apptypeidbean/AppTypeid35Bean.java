/*
 * Wraps one DataBean that carries the error code and message, so the error sits inside data rather
 * than at the top level.
 */
package com.brarofen.chatroom.bean.apptypeidbean;

import java.io.Serializable;

public class AppTypeid35Bean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int error;
        private String message;

        public int getError() {
            return error;
        }
        public String getMessage() {
            return message;
        }
    }
}
