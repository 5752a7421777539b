/*
 * Nests the pushed song state two levels deep: data is a DataBean holding a mark and a SongData. A
 * reader therefore calls getData().getData(), and either level may be null.
 */
package com.brarofen.chatroom.bean.typebean;

import com.brarofen.chatroom.bean.KtvMusicSong;
import com.brarofen.chatroom.utils.agora.bean.AudioVolumeBean;

import java.io.Serializable;
import java.util.List;

public class TypeId33Type117 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private SongData data;
        private String mark;

        public SongData getData() {
            return data;
        }
        public String getMark() {
            return mark;
        }
    }

    /** The pushed KTV song state: the song, its stage, scores and the voice-print volumes. */
    public static class SongData implements Serializable {
        private KtvMusicSong song_info;
        private int stage;
        /**
         * countdown is an int here, unlike the long used by TypeId33Type108.DataBean.
         */
        private int countdown;
        /**
         * The three switches and the settlement sign are ints, not booleans; the class does no
         * checks, so any int value is kept as delivered.
         */
        private int score_switch;
        private int original_switch;
        private int settlement_sign;
        private int score;
        private int grade;
        private int order_id;
        /**
         * id_list and volume_list are List types that the getters return by reference, so callers
         * should not modify them in place.
         */
        private List<Integer> id_list;
        private List<AudioVolumeBean> volume_list;

        public KtvMusicSong getSong_info() { return song_info; }
        public int getStage() { return stage; }
        public int getCountdown() { return countdown; }
        public int getScore_switch() { return score_switch; }
        public int getOriginal_switch() { return original_switch; }
        public int getSettlement_sign() { return settlement_sign; }
        public int getScore() { return score; }
        public int getGrade() { return grade; }
        public int getOrder_id() { return order_id; }
        public List<Integer> getId_list() { return id_list; }
        public List<AudioVolumeBean> getVolume_list() { return volume_list; }
    }
}
