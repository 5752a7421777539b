/*
 * Holds an error code, a list of Integers and usernum. usernum is a separate field and need not
 * equal the list's size.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class SocketGetUserListBean implements Serializable {
    private int error;
    private List<Integer> data;
    private int usernum;

    public int getError() {
        return error;
    }
    public List<Integer> getData() {
        return data;
    }
    public int getUsernum() {
        return usernum;
    }
}
