/*
 * A read-only song entry: name, song_code, nickname and uid, order_id, progress, score, duration
 * and lyric_url. KtvRoomSongOrderListBean.of copies five of these fields into a queue row.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class KtvMusicSong implements Serializable {
    private String name;
    private String song_code;
    private String nickname;
    private int order_id;
    /**
     * uid is a String here, and of copies it into the queue row as text.
     */
    private String uid;
    /**
     * progress is a long while duration is an int, so comparing them widens duration to long.
     */
    private long progress;
    private int score;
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
    public String getUid() {
        return uid;
    }
    public long getProgress() {
        return progress;
    }
    public int getDuration() {
        return duration;
    }
    public String getLyric_url() {
        return lyric_url;
    }
    public int getScore() {
        return score;
    }
}
