/*
 * A plain holder with getters and setters only; an unset error stays 0, the same value that means
 * success.
 */
package com.brarofen.common.bean;

/**
 * 只带结果码与提示的返回：error 为 0 表示成功
 */
public class ErrorBean {
    private int error;
    private String error_msg;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }
}
