package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class GameSelfBuildParamBean implements Serializable {
    private int currentTypeId;
    private String arg1;

    public GameSelfBuildParamBean(int currentTypeId, String arg1) {
        this.currentTypeId = currentTypeId;
        this.arg1 = arg1;
    }
}
