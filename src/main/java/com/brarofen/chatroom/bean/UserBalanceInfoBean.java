/*
 * Wraps one DataBean under data; the nested DataBean declares no fields, so it carries nothing.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class UserBalanceInfoBean implements Serializable {
    private DataBean data;
    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
    }
}
