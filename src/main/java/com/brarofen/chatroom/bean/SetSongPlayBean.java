/*
 * Mutable description of a song to play: cid, song_code, platform, name, singer and a play int,
 * each with a plain getter and setter. Nothing is validated, so null strings and any int values
 * are stored as given and readers must check them. All fields start at 0 or null.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class SetSongPlayBean implements Serializable {
    private int cid;
    private String song_code;
    private int platform;
    private String name;
    private String singer;
    private int play;

    public int getCid() {
        return cid;
    }
    public void setCid(int cid) {
        this.cid = cid;
    }
    public String getSong_code() {
        return song_code;
    }
    public void setSong_code(String song_code) {
        this.song_code = song_code;
    }
    public int getPlatform() {
        return platform;
    }
    public void setPlatform(int platform) {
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
