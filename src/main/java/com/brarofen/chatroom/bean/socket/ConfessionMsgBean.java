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

    /**
     * Card background of this confession: the five room styles are dealt out by confession id, so
     * one confession keeps its style in the room message and in the list. place: 0 room message,
     * 1 confession list (both show the same card).
     */
    public int getConfessionBgRes(int place) {
        int[] styles = {com.brarofen.chatroom.R.drawable.bg_room_confession1, com.brarofen.chatroom.R.drawable.bg_room_confession2,
                com.brarofen.chatroom.R.drawable.bg_room_confession3, com.brarofen.chatroom.R.drawable.bg_room_confession4,
                com.brarofen.chatroom.R.drawable.bg_room_confession5};
        return styles[Math.abs(id) % styles.length];
    }

    /** Text colour on the card of {@link #getConfessionBgRes(int)}: white on every style. */
    public String getConfessionTextColor(int place) {
        return "#FFFFFF";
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
