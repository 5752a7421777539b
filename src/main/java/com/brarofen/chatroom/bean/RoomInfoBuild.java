/*
 * Gathers the settings for building a room: cid, the pushTeacher flag, a RewardInfoBuild, a
 * background image id, the name and a current room type. All six values are set once by the
 * constructor, in that order, and have no getters here.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class RoomInfoBuild implements Serializable {
    private int cid;
    private boolean pushTeacher;
    private RewardInfoBuild rewardInfo;
    private int currentImgBgId;
    private String name;
    private int roomCurrentType;

    public RoomInfoBuild(int cid, boolean pushTeacher, RewardInfoBuild rewardInfo, int currentImgBgId, String name, int roomCurrentType) {
        this.cid = cid;
        this.pushTeacher = pushTeacher;
        this.rewardInfo = rewardInfo;
        this.currentImgBgId = currentImgBgId;
        this.name = name;
        this.roomCurrentType = roomCurrentType;
    }
}
