/*
 * Holds an int error, a data string, error_msg and tips; error and data are public and can be
 * changed directly, while the other two can only be read.
 */
package com.brarofen.chatroom.bean.pay;

import java.io.Serializable;

public class AlipayBean implements Serializable {
    public int error;
    public String data;
    private String error_msg;
    private String tips;

    public int getError() {
        return error;
    }
    public String getData() {
        return data;
    }
    public String getError_msg() {
        return error_msg;
    }
    public String getTips() {
        return tips;
    }
}
