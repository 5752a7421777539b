package com.brarofen.group.bean;

import java.io.Serializable;

/**
 * Answer of a call that returns only its result: error 0 on success, else error_msg says why.
 */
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
