/*
 * Wraps one msg string, set by the constructor and returned unchanged by getMsg.
 */
package com.brarofen.chatroom.bean.message;

import java.io.Serializable;

public class RoomSubJudgeMsgBean implements Serializable {
    private String msg;

    public RoomSubJudgeMsgBean(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
