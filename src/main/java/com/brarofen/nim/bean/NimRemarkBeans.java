/*
 * Read-only list reply for remarks, with no setters on either class; check getError before reading
 * getData.
 */
package com.brarofen.nim.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 备注列表接口（getRemarkList）的返回：error 为 0 时 data 是我给其他用户设的全部备注
 */
public class NimRemarkBeans implements Serializable {
    private int error;
    /**
     * This is null when the reply has no data array. Each entry maps one uid, kept as a String, to
     * one remark name.
     */
    private List<DataBean> data;

    public int getError() {
        return error;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一条备注：uid 用户的备注名 name
     */
    public static class DataBean implements Serializable {
        private String uid;
        private String name;

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }
    }
}
