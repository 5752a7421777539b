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

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
