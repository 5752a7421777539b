/*
 * The same shape as BaseBean: read-only and filled only by parsing.
 */
package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * 只带结果的接口返回：error 为 0 表示成功，否则 error_msg 说明原因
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
