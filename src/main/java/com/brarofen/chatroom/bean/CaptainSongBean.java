package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class CaptainSongBean implements Serializable {
    private String open_voice_sec;
    private String section_max_sec;
    private int duration;
    private int id;

    public String getOpen_voice_sec() {
        return open_voice_sec;
    }
    public String getSection_max_sec() {
        return section_max_sec;
    }
    public int getDuration() {
        return duration;
    }
    public int getId() {
        return id;
    }
}
