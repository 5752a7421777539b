package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.aliapppay1/aliapppay2: data is the Alipay order string on
 * success (error 0); for error 8 it is a JSON text holding the missing "money".
 */
public class AlipayBean {

    private int error;
    private String error_msg;
    public String data;

    public int getError() {
        return error;
    }

    public String getError_msg() {
        return error_msg;
    }
}
