/*
 * A read-only holder of one songfile string, null if absent.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * 曲库歌曲的播放信息：songfile 为歌曲文件地址
 */
public class KtvMusicSongInfoBean implements Serializable {
    private String songfile;

    public String getSongfile() {
        return songfile;
    }
}
