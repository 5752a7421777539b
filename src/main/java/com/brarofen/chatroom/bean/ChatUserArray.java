/*
 * Holds an error code, a list of ChatUserInfo entries and an integer mobile value.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class ChatUserArray implements Serializable {
    private int error;
    /**
     * Unlike the other fields this one is public, so callers can read or replace the list without
     * going through getData().
     */
    public List<ChatUserInfo> data;
    private int mobile;

    public int getError() {
        return error;
    }
    public List<ChatUserInfo> getData() {
        return data;
    }
    public int getMobile() {
        return mobile;
    }
}
