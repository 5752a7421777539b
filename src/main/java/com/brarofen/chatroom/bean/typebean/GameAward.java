/*
 * Carries a game's awards: the winning team, the award_game_id, a list of AwardInfo and a separate
 * list of Integer uids. The class does not link the two lists by index.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;
import java.util.List;

public class GameAward implements Serializable {
    private int win_team;
    private int award_game_id;
    private List<AwardInfo> award_list;
    private List<Integer> award_uid_list;

    public int getWin_team() {
        return win_team;
    }
    public int getAward_game_id() {
        return award_game_id;
    }
    public List<AwardInfo> getAward_list() {
        return award_list;
    }
    public List<Integer> getAward_uid_list() {
        return award_uid_list;
    }
}
