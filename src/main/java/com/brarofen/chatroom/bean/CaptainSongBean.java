/*
 * Holds one nested data object with a song's recording-segment settings. The settings are the open
 * time, the segment length, the total duration and a mic id, all in whole seconds apart from the
 * id. Both levels are read-only through getters.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * 队长好歌：data 为录音分段参数
 */
public class CaptainSongBean implements Serializable {
    /**
     * Has no setter or constructor here, so it stays null until filled from outside and callers
     * should check it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Plain values with getters only, so nothing in this class changes them once they are filled.
     */
    public static class DataBean implements Serializable {
        /**
         * 开放时间（秒）
         */
        private int open_voice_sec;
        /**
         * 分段长度（秒）
         */
        private int section_max_sec;
        /**
         * 歌曲总时长（秒）
         */
        private int duration;
        /**
         * 上麦需要的 id
         */
        private String id;

        public int getOpen_voice_sec() {
            return open_voice_sec;
        }
        public int getSection_max_sec() {
            return section_max_sec;
        }
        public int getDuration() {
            return duration;
        }
        public String getId() {
            return id;
        }
    }
}
