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

    public KtvMusicAlreadyRefresh(int state) {
        this(state, null);
    }

    public KtvMusicAlreadyRefresh(int state, String songCode) {
        this.state = state;
        this.songCode = songCode;
    }

    public int getState() {
        return state;
    }

    public String getSongCode() {
        return songCode;
    }
}
