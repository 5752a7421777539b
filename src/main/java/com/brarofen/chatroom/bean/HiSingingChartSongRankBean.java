package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A singing ranking (ktv/todaySongRank and the other song ranks): each row's singer, song and
 * score (our reading of the server's fields).
 */
public class HiSingingChartSongRankBean implements Serializable {
    private List<ItemBean> list;

    public List<ItemBean> getList() {
        return list;
    }

    public static class ItemBean implements Serializable {
        private int uid;
        private String nickname;
        private String avatar;
        private String song_name;
        private int score;

        public int getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSong_name() {
            return song_name;
        }

        public int getScore() {
            return score;
        }
    }
}
