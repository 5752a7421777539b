package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;
import java.util.List;

public class FinalRankData implements Serializable {
    private int win_team;
    private List<RankListBean> rank_list;
    private String common_award_list;

    public int getWin_team() {
        return win_team;
    }
    public List<RankListBean> getRank_list() {
        return rank_list;
    }
    public String getCommon_award_list() {
        return common_award_list;
    }

    public static class RankListBean implements Serializable {
        private String award_list;

        public String getAward_list() {
            return award_list;
        }
    }
}
