/*
 * Gathers the final result: the winning team number, a rank_list of Rank entries that each carry
 * their own awards, and a common_award_list shared by all.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;
import java.util.List;

public class FinalRankData implements Serializable {
    private int win_team;
    private List<Rank> rank_list;
    private List<AwardInfo> common_award_list;

    public int getWin_team() {
        return win_team;
    }
    public List<Rank> getRank_list() {
        return rank_list;
    }
    public List<AwardInfo> getCommon_award_list() {
        return common_award_list;
    }
}
