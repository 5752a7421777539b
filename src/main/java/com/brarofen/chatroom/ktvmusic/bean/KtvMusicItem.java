/*
 * Holds one song as a Serializable bean read through getters; only the song code and the duration
 * can be changed through setters, and the other fields have no setter in this class.
 */
package com.brarofen.chatroom.ktvmusic.bean;

import java.io.Serializable;

/**
 * 点歌房的一首歌
 */
public class KtvMusicItem implements Serializable {

    /**
     * 歌曲编号
     */
    private String song_code;

    /**
     * 歌曲资源 id
     */
    private String resource_id;

    /**
     * 歌曲来源，大于 0 时无需先取文件信息
     */
    private int song_source;

    /**
     * 时长，未知时为 0
     */
    private int duration;

    /**
     * 歌名、歌手
     */
    private String name;
    private String singer;

    /**
     * 歌曲类型：1 原唱伴唱都有，2 无原唱，3 无伴唱，4 原唱伴唱同轨
     */
    private int type;

    public String getSong_code() {
        return song_code;
    }

    public void setSong_code(String song_code) {
        this.song_code = song_code;
    }

    public String getResource_id() {
        return resource_id;
    }

    public int getSong_source() {
        return song_source;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Lets a caller fill in the duration once it is known, replacing the 0 that stands for
     * unknown.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public String getSinger() {
        return singer;
    }

    public int getType() {
        return type;
    }
}
