/*
 * A read-only reply: error, error_msg and a list of songs, each with a song_id and a name.
 */
package com.brarofen.common.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 歌曲搜索联想的返回
 */
public class MusicListBean {
    private int error;
    private String error_msg;
    /**
     * Starts as an empty ArrayList, so getData is non-null until the field is replaced.
     */
    private List<DataBean> data = new ArrayList<>();

    public int getError() {
        return error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int song_id;
        private String name;

        public int getSong_id() {
            return song_id;
        }

        public String getName() {
            return name;
        }
    }
}
