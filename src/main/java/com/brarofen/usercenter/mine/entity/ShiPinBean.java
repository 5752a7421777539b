package com.brarofen.usercenter.mine.entity;

/**
 * The answer to a profile video upload: error 0 is success, msg the server's text.
 */
public class ShiPinBean {
    private int error;
    private String msg;

    public int getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }
}
