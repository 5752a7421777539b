/*
 * A plain holder with getters and setters only; an unset error stays 0, not the blocking value 1.
 */
package com.brarofen.common.bean;

/**
 * 设备黑名单检查的返回：error 为 1 表示设备被拦截
 */
public class CheckMacBean {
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
