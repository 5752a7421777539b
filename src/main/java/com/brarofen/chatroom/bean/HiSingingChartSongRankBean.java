/*
 * A read-only holder of SongRank entries, each tying a song_code and name to a singer's uid and
 * nickname and an int score. The list is returned as stored, possibly null, and keeps its loaded
 * order, since nothing here sorts by score.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class HiSingingChartSongRankBean implements Serializable {
    private List<SongRank> list;

    public List<SongRank> getList() {
        return list;
    }

    /** One sung song on the chart: the song, its singer and the score. */
    public static class SongRank implements Serializable {
        private String song_code;
        private String name;
        private String nickname;
        private int uid;
        /**
         * score is an int, and ties or ordering are left to the caller.
         */
        private int score;

        public String getSong_code() {
            return song_code;
        }

        public String getName() {
            return name;
        }

        public String getNickname() {
            return nickname;
        }

        public int getUid() {
            return uid;
        }

        public int getScore() {
            return score;
        }
    }
}
