package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type104Data implements Serializable {
    private int invite_id;
    private String teammate_info;

    public int getInvite_id() {
        return invite_id;
    }
    public String getTeammate_info() {
        return teammate_info;
    }
}
