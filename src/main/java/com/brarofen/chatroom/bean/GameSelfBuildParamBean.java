/*
 * Pairs the current type id with a RoomInfoBuild object, both fixed at construction with no
 * setters or getters.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class GameSelfBuildParamBean implements Serializable {
    private int currentTypeId;
    private RoomInfoBuild roomInfo;

    public GameSelfBuildParamBean(int currentTypeId, RoomInfoBuild roomInfo) {
        this.currentTypeId = currentTypeId;
        this.roomInfo = roomInfo;
    }
}
