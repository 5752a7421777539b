/*
 * Base class whose channel key and frame-rate list are inherited by TypeId33Type143.DataBean; the
 * list is null until something sets it.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;
import java.util.List;

public class TypeId33Type143Data implements Serializable {
    private String channelKey;
    private List<FrameRateData> frameRate;

    public String getChannelKey() {
        return channelKey;
    }
    public List<FrameRateData> getFrameRate() {
        return frameRate;
    }
}
