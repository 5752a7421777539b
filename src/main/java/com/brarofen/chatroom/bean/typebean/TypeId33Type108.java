/*
 * Wraps a DataBean describing one KTV song push: a mark, the song, a stage, a countdown, rank,
 * text and total_score. It also holds three lists: AudioVolumeBean volumes, KtvChorusUserInfo
 * users and Integer uids.
 */
package com.brarofen.chatroom.bean.typebean;

import com.brarofen.chatroom.bean.KtvChorusUserInfo;
import com.brarofen.chatroom.bean.KtvMusicSong;
import com.brarofen.chatroom.utils.agora.bean.AudioVolumeBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TypeId33Type108 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String mark;
        private KtvMusicSong song_info;
        private int stage;
        /**
         * countdown is a long here, whereas TypeId33Type117.SongData keeps its countdown as an
         * int; code sharing logic between the two must convert.
         */
        private long countdown;
        private int rank;
        private String text;
        private int total_score;
        /**
         * The lists are typed as ArrayList and returned by reference, so a caller that adds to or
         * removes from them changes the bean itself.
         */
        private ArrayList<AudioVolumeBean> volume_list;
        private ArrayList<KtvChorusUserInfo> user_list;
        /**
         * Elements are boxed Integer values; unboxing a null element to int throws
         * NullPointerException.
         */
        private ArrayList<Integer> uid_list;

        public String getMark() {
            return mark;
        }
        public KtvMusicSong getSong_info() {
            return song_info;
        }
        public int getStage() {
            return stage;
        }
        public long getCountdown() {
            return countdown;
        }
        public int getRank() {
            return rank;
        }
        public String getText() {
            return text;
        }
        public int getTotal_score() {
            return total_score;
        }
        public ArrayList<AudioVolumeBean> getVolume_list() {
            return volume_list;
        }
        public ArrayList<KtvChorusUserInfo> getUser_list() {
            return user_list;
        }
        public ArrayList<Integer> getUid_list() {
            return uid_list;
        }
    }
}
