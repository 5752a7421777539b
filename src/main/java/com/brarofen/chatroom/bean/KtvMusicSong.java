package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class KtvMusicSong implements Serializable {
    private String name;
    private String song_code;
    private String nickname;
    private int order_id;
    private int uid;
    private int progress;
    private int duration;
    private String lyric_url;

    public String getName() {
        return name;
    }
    public String getSong_code() {
        return song_code;
    }
    public String getNickname() {
        return nickname;
    }
    public int getOrder_id() {
        return order_id;
    }
    public int getUid() {
        return uid;
    }
    public int getProgress() {
        return progress;
    }
    public int getDuration() {
        return duration;
    }
    public String getLyric_url() {
        return lyric_url;
    }
}
