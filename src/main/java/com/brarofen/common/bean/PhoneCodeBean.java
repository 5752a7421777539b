/*
 * Serializable, so the reply can be put whole into an Intent or Bundle; all three fields have
 * getters and setters.
 */
package com.brarofen.common.bean;

import java.io.Serializable;

/**
 * 取短信验证码的返回：error 为 0 表示已发送，sessionid 供之后的验证使用，error_msg 为失败原因
 */
public class PhoneCodeBean implements Serializable {
    private int error;
    private String error_msg;
    /**
     * Kept as the server returned it; nothing here checks it for null or empty.
     */
    private String sessionid;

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

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }
}
