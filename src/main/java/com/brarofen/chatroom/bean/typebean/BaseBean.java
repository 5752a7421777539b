/*
 * Holds an int error code and its error_msg, which read 0 and null when unfilled.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class BaseBean implements Serializable {
    private int error;
    private String error_msg;

    public int getError() {
        return error;
    }
    public String getError_msg() {
        return error_msg;
    }
}
