/*
 * Pairs a type id with a RoomInfoPhpBuild object, both set once through the constructor.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class GamePhpBean implements Serializable {
    private int typeId;
    private RoomInfoPhpBuild roomInfo;

    public GamePhpBean(int typeId, RoomInfoPhpBuild roomInfo) {
        this.typeId = typeId;
        this.roomInfo = roomInfo;
    }
}
