/*
 * Describes one award as a pic, a title and a title_suffix. It is the element type of the award
 * lists in FinalRankData, GameAward and Rank.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;
import java.util.List;

public class AwardInfo implements Serializable {
    private String pic;
    private String title;
    private String title_suffix;

    public String getPic() {
        return pic;
    }
    public String getTitle() {
        return title;
    }
    public String getTitle_suffix() {
        return title_suffix;
    }
}
