package com.brarofen.chatroom.bean.activityroom;

import java.io.Serializable;
import java.util.List;

/**
 * The speed game's ranking (speed/getRankList): each team's players and score (our reading of the server's fields).
 */
public class SpeedRankData implements Serializable {
    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public static class Item implements Serializable {
        private int score;
        private ActivitySpeedBaseData.GameUserInfo user_info;
        private ActivitySpeedBaseData.GameUserInfo teammate_info;

        public int getScore() {
            return score;
        }

        public ActivitySpeedBaseData.GameUserInfo getUser_info() {
            return user_info;
        }

        public ActivitySpeedBaseData.GameUserInfo getTeammate_info() {
            return teammate_info;
        }
    }
}
