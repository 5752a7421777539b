/*
 * Describes a team by its name, a total score, a list of User and four per-game scores held as
 * separate fields. score is stored as delivered and is not computed here from game1_score through
 * game4_score, so the two can disagree.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;
import java.util.List;

public class Team implements Serializable {
    private String team_name;
    private int score;
    private List<User> user_list;
    private int game1_score;
    private int game2_score;
    private int game3_score;
    private int game4_score;

    public String getTeam_name() {
        return team_name;
    }
    public int getScore() {
        return score;
    }
    public List<User> getUser_list() {
        return user_list;
    }
    public int getGame1_score() {
        return game1_score;
    }
    public int getGame2_score() {
        return game2_score;
    }
    public int getGame3_score() {
        return game3_score;
    }
    public int getGame4_score() {
        return game4_score;
    }
}
