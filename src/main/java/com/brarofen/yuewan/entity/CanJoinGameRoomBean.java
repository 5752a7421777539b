/*
 * Holds an error code and message, an fid, a canJoin int and a GameRoomBean list, shown empty in
 * the sample; only getters exist, and getData returns the stored list itself, not a copy.
 */
package com.brarofen.yuewan.entity;

import com.brarofen.chatroom.bean.GameRoomBean;

import java.util.List;

public class CanJoinGameRoomBean {


    /**
     * error : 0
     * error_msg :
     * fid : 1421027104
     * canJoin : 0
     * data : []
     */

    private int error;
    private String error_msg;
    private int fid;
    private int canJoin;
    private List<GameRoomBean> data;

    public int getError() {
        return error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public int getFid() {
        return fid;
    }

    public int getCanJoin() {
        return canJoin;
    }

    public List<GameRoomBean> getData() {
        return data;
    }

}
