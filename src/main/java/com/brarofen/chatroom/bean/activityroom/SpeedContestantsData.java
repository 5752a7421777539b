/*
 * Wraps a list of Team entries, each holding a team_id and two GameUserInfo records; the list or
 * either record may be null, and there is no index, so finding a team by team_id means scanning
 * the list.
 */
package com.brarofen.chatroom.bean.activityroom;

import java.io.Serializable;
import java.util.List;

/**
 * The speed game's contestants (speed/teamUserList): each team's two players (our reading of the server's fields).
 */
public class SpeedContestantsData implements Serializable {
    private List<Team> list;

    public List<Team> getList() {
        return list;
    }

    public static class Team implements Serializable {
        private int team_id;
        private ActivitySpeedBaseData.GameUserInfo user_info;
        private ActivitySpeedBaseData.GameUserInfo teammate_info;

        public int getTeam_id() {
            return team_id;
        }

        public ActivitySpeedBaseData.GameUserInfo getUser_info() {
            return user_info;
        }

        public ActivitySpeedBaseData.GameUserInfo getTeammate_info() {
            return teammate_info;
        }
    }
}
