/*
 * Read-only reply to a remark update, with getters only. getError_msg holds the reply's message
 * text, and getData should be read only after the error check.
 */
package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * 设置备注接口（setRemark）的返回：error 为 0 时 data.name 是服务端存下的备注名
 */
public class NimRemarkResultBean implements Serializable {
    private int error;
    private String error_msg;
    private DataBean data;

    public int getError() {
        return error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
