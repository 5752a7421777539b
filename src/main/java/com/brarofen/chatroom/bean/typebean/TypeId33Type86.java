/*
 * Holds a payload of url, filterAuth and countdown; filterAuth is read through isFilterAuth, the
 * boolean getter form, and is false when unset, while countdown is a long that reads 0 when unset.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type86 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String url;
        private boolean filterAuth;
        private long countdown;

        public String getUrl() {
            return url;
        }
        public boolean isFilterAuth() {
            return filterAuth;
        }
        public long getCountdown() {
            return countdown;
        }
    }
}
