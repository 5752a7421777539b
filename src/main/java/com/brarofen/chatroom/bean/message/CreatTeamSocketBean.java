/*
 * Holds team-setup values. The constructor fills type, area id and text, level id and text,
 * decStr, tagId, liveStatus, bgId and fleet_type, and setters add fleetnum, mode, cid and passport
 * afterwards.
 */
package com.brarofen.chatroom.bean.message;

import java.io.Serializable;

public class CreatTeamSocketBean implements Serializable {
    private String desc;
    private String areaidStr;
    private String levelidStr;
    private int fleetnum;
    private int live;
    private int mode;
    private int cid;
    private String passport;
    private int type;
    private int areaId;
    private String areaStr;
    private int levelId;
    private String levelStr;
    private String decStr;
    private int tagId;
    private int liveStatus;
    private int bgId;
    private int fleet_type;

    /**
     * Takes ids alongside their display strings (areaId with areaStr, levelId with levelStr); each
     * argument is stored as given with no checks, so null strings stay null.
     */
    public CreatTeamSocketBean(int type, int areaId, String areaStr, int levelId, String levelStr, String decStr, int tagId, int liveStatus, int bgId, int fleet_type) {
        this.type = type;
        this.areaId = areaId;
        this.areaStr = areaStr;
        this.levelId = levelId;
        this.levelStr = levelStr;
        this.decStr = decStr;
        this.tagId = tagId;
        this.liveStatus = liveStatus;
        this.bgId = bgId;
        this.fleet_type = fleet_type;
    }

    public String getDesc() {
        return desc;
    }
    public String getAreaidStr() {
        return areaidStr;
    }
    public String getLevelidStr() {
        return levelidStr;
    }
    public int getFleetnum() {
        return fleetnum;
    }
    public void setFleetnum(int fleetnum) {
        this.fleetnum = fleetnum;
    }
    public int getLive() {
        return live;
    }
    public int getMode() {
        return mode;
    }
    /**
     * mode and fleetnum are the only fields with both a getter and a setter, so they can be
     * changed and read back after construction.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
    public void setCid(int cid) {
        this.cid = cid;
    }
    public void setPassport(String passport) {
        this.passport = passport;
    }
}
