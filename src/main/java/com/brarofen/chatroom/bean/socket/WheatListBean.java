package com.brarofen.chatroom.bean.socket;

import com.brarofen.chatroom.bean.MikePersonsBean;

import java.io.Serializable;

public class WheatListBean implements Serializable {
    private int error;
    private MikePersonsBean data;

    public int getError() {
        return error;
    }
    /** The room's seats (cid, the users on them, closeCache). */
    public MikePersonsBean getData() {
        return data;
    }
}
