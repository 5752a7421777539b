/*
 * Holds a background image id, a string field and a current room type, all set once by the
 * constructor in that order, with no getters.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class RoomInfoOfflineBuild implements Serializable {
    private int currentImgBgId;
    private String s;
    private int roomCurrentType;

    public RoomInfoOfflineBuild(int currentImgBgId, String s, int roomCurrentType) {
        this.currentImgBgId = currentImgBgId;
        this.s = s;
        this.roomCurrentType = roomCurrentType;
    }
}
