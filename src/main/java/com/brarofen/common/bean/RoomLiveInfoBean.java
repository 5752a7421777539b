package com.brarofen.common.bean;

/**
 * The server's reply to CommonService.getLiveRoomInfo (直播房间信息). No caller reads more than its result code and message.
 */
public class RoomLiveInfoBean {
    private int error;
    private String error_msg;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }
}
