package com.brarofen.yuewan.entity;

/**
 * The plain reply of the calls that only report success: error is 0 on success.
 */
public class ErrorMsgBean {

    /**
     * error : 0
     */

    private int error;

    public int getError() {
        return error;
    }
}
