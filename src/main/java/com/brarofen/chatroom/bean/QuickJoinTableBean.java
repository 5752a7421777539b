/*
 * Holds a quick-join answer: error and error_msg, canJoin kept as an int rather than a boolean, a
 * list of GameRoomBean rows and an is_u3d int, all read through getters only.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class QuickJoinTableBean implements Serializable {
    private int error;
    private int canJoin;
    private List<GameRoomBean> data;
    private String error_msg;
    private int is_u3d;

    public int getError() {
        return error;
    }
    public int getCanJoin() {
        return canJoin;
    }
    public List<GameRoomBean> getData() {
        return data;
    }
    public String getError_msg() {
        return error_msg;
    }
    public int getIs_u3d() {
        return is_u3d;
    }
}
