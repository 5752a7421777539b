/*
 * Holds the arguments for one call as a mutable, Serializable object: the calling Activity, a hint
 * message, an integer room type, room number and verTypeid, plus optional gameArea, h5Url and
 * is_u3d values. A caller picks one of the two constructors, then can change any private field
 * through its setter.
 */
package com.brarofen.commonservice.chartroom.bean;

import android.app.Activity;

import java.io.Serializable;

public class WolfAnswerQuestionsParmBean implements Serializable {

    private Activity activity;

    private String msgHint;

    private int roomType;

    private int roomNum;

    private int verTypeid;

    /**
     * Left null by the five-argument constructor; only the six-argument constructor or setGameArea
     * gives it a value.
     */
    private String gameArea;

    /**
     * Public with no getter or setter and set by neither constructor, so it stays null until a
     * caller assigns the field directly.
     */
    public String h5Url;

    /**
     * Taken by neither constructor, so it reads as 0 until setIs_u3d is called.
     */
    private int is_u3d;

    public WolfAnswerQuestionsParmBean(
            Activity activity,
            String msgHint,
            int roomType,
            int roomNum,
            int verTypeid
    ) {
        this.activity = activity;
        this.msgHint = msgHint;
        this.roomType = roomType;
        this.roomNum = roomNum;
        this.verTypeid = verTypeid;
    }

    public WolfAnswerQuestionsParmBean(
            Activity activity,
            String msgHint,
            int roomType,
            int roomNum,
            int verTypeid,
            String gameArea
    ) {
        this.activity = activity;
        this.msgHint = msgHint;
        this.roomType = roomType;
        this.roomNum = roomNum;
        this.verTypeid = verTypeid;
        this.gameArea = gameArea;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public String getMsgHint() {
        return msgHint;
    }

    public void setMsgHint(String msgHint) {
        this.msgHint = msgHint;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public int getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }

    public int getVerTypeid() {
        return verTypeid;
    }

    public void setVerTypeid(int verTypeid) {
        this.verTypeid = verTypeid;
    }

    public String getGameArea() {
        return gameArea;
    }

    public void setGameArea(String gameArea) {
        this.gameArea = gameArea;
    }

    public int getIs_u3d() {
        return is_u3d;
    }

    public void setIs_u3d(int is_u3d) {
        this.is_u3d = is_u3d;
    }
}
