package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class SetSongPlayBean implements Serializable {
    private int cid;
    private int song_code;
    private String platform;
    private String name;
    private String singer;
    private int play;

    public int getCid() {
        return cid;
    }
    public void setCid(int cid) {
        this.cid = cid;
    }
    public int getSong_code() {
        return song_code;
    }
    public void setSong_code(int song_code) {
        this.song_code = song_code;
    }
    public String getPlatform() {
        return platform;
    }
    public void setPlatform(String platform) {
        this.platform = platform;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getSinger() {
        return singer;
    }
    public void setSinger(String singer) {
        this.singer = singer;
    }
    public int getPlay() {
        return play;
    }
    public void setPlay(int play) {
        this.play = play;
    }
}
