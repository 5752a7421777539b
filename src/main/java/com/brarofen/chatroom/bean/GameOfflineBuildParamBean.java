/*
 * Pairs the current type id with a RoomInfoOfflineBuild object, both fixed at construction since
 * there are no setters.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class GameOfflineBuildParamBean implements Serializable {
    private int currentTypeId;
    private RoomInfoOfflineBuild build;

    public GameOfflineBuildParamBean(int currentTypeId, RoomInfoOfflineBuild build) {
        this.currentTypeId = currentTypeId;
        this.build = build;
    }
}
