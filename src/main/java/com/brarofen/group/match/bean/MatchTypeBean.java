package com.brarofen.group.match.bean;

/**
 * One organizer a match can be held by: matchType 1 is a chat room (cid, cName, cImage), any other
 * type is a person (uid, nickname).
 */
public class MatchTypeBean {

    private int matchType;
    private int cid;
    private int uid;
    private String cName;
    private String cImage;
    private String nickname;

    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getCName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public String getcImage() {
        return cImage;
    }

    public void setcImage(String cImage) {
        this.cImage = cImage;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /** The room's name for a chat-room organizer, the person's nickname otherwise. */
    public String getDisplayName() {
        String name = matchType == 1 ? cName : nickname;
        return name == null ? "" : name;
    }
}
