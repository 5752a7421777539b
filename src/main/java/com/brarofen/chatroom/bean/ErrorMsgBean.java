/*
 * Same shape as ErrorCodeMessageBean: an integer error code plus a message string, with getters
 * only.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class ErrorMsgBean implements Serializable {
    private int error;
    private String error_msg;

    public int getError() {
        return error;
    }
    public String getError_msg() {
        return error_msg;
    }
}
