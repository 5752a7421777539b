/*
 * Read-only wrapper; data holds one ChatUserInfo per user returned.
 */
package com.brarofen.nim.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 批量用户资料接口（getUserInfo）的返回：error 为 0 时 data 为各用户的资料
 */
public class ChatUserArray implements Serializable {
    private int error;
    private List<ChatUserInfo> data;

    public int getError() {
        return error;
    }

    public List<ChatUserInfo> getData() {
        return data;
    }
}
