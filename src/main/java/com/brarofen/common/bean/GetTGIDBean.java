/*
 * Unlike the other replies it has no message field, only error and data, and data's only field is
 * tgid.
 */
package com.brarofen.common.bean;

/**
 * 渠道上报的返回：error 为 0 表示成功，data 带服务端分配的 tgid
 */
public class GetTGIDBean {
    private int error;
    private DataBean data;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Starts null, so check getData before reading getTgid.
     */
    public static class DataBean {
        private String tgid;

        public String getTgid() {
            return tgid;
        }

        public void setTgid(String tgid) {
            this.tgid = tgid;
        }
    }
}
