/*
 * Holds award_list and remain_num, both exposed by getters only. The list is returned as stored
 * and is null if absent.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 王者战队奖池抽奖结果：本次抽中的奖励与剩余抽奖次数
 */
public class KingTeamFloatRewardResultData implements Serializable {
    private List<AwardBean> award_list;
    private int remain_num;

    public List<AwardBean> getAward_list() {
        return award_list;
    }
    public int getRemain_num() {
        return remain_num;
    }

    /**
     * One award entry, reduced to a picture address and a title.
     */
    public static class AwardBean implements Serializable {
        private String pic;
        private String title;

        public String getPic() {
            return pic;
        }
        public String getTitle() {
            return title;
        }
    }
}
