package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type143Data implements Serializable {
    private String channelKey;
    private String frameRate;

    public String getChannelKey() {
        return channelKey;
    }
    public String getFrameRate() {
        return frameRate;
    }
}
