/*
 * Holds an error code and a data object with one int check value. Unset ints read as 0.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class AppVersionCheckBean implements Serializable {
    private int error;
    private DataBean data;

    public int getError() {
        return error;
    }
    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int check;

        public int getCheck() {
            return check;
        }
    }
}
