package com.brarofen.chatroom.bean.socket;

import java.io.Serializable;

public class ConfessionMsgBean implements Serializable {
    private int id;
    private int byUid;
    private String byAvatar;
    private String toAvatar;
    private int startTime;
    private int endTime;
    private String byName;
    private String toName;
    private String content;
    private int top;
    private int confession_global;
    private String days;

    public int getByUid() {
        return byUid;
    }

    public int getId() {
        return id;
    }
    public String getByAvatar() {
        return byAvatar;
    }
    public String getToAvatar() {
        return toAvatar;
    }
    public int getStartTime() {
        return startTime;
    }
    public int getEndTime() {
        return endTime;
    }
    public String getByName() {
        return byName;
    }
    public String getToName() {
        return toName;
    }
    public String getContent() {
        return content;
    }
    public int getTop() {
        return top;
    }
    public int getConfession_global() {
        return confession_global;
    }
    public String getDays() {
        return days;
    }

    public static class LyConfessionBgData implements Serializable {
        public int bgResId;
        public int bgTextResBg;

        public LyConfessionBgData(int bgResId, int bgTextResBg) {
            this.bgResId = bgResId;
            this.bgTextResBg = bgTextResBg;
        }
    }
}
