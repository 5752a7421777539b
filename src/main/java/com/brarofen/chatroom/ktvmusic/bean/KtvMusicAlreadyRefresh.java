/*
 * Carries one immutable event of a resource state, an optional song code and a progress value; the
 * shorter constructors chain to the three-argument one, filling in a null song code and a zero
 * value.
 */
package com.brarofen.chatroom.ktvmusic.bean;

/**
 * 点歌房歌曲资源状态变化的事件（EventBus）
 */
public class KtvMusicAlreadyRefresh {

    /**
     * 资源状态
     */
    private final int state;

    /**
     * 对应的歌曲编号，不针对某首歌时为 null
     */
    private final String songCode;

    /**
     * 下载中（state 1）时的进度百分比，其余状态为 0
     */
    private final int value;

    public KtvMusicAlreadyRefresh(int state) {
        this(state, null);
    }

    /**
     * Passes zero, so only the three-argument form can carry a download percentage.
     */
    public KtvMusicAlreadyRefresh(int state, String songCode) {
        this(state, songCode, 0);
    }

    public KtvMusicAlreadyRefresh(int state, String songCode, int value) {
        this.state = state;
        this.songCode = songCode;
        this.value = value;
    }

    public int getState() {
        return state;
    }

    public String getSongCode() {
        return songCode;
    }

    public int getValue() {
        return value;
    }
}
