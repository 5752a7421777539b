package com.brarofen.chatroom.bean.activityroom;

import java.io.Serializable;
import java.util.List;

/**
 * Users to invite in the speed game (speed/recommendList, speed/searchUser) (our reading of the server's fields).
 */
public class SpeedRecommendData implements Serializable {
    private List<RecommendUserInfo> list;

    public List<RecommendUserInfo> getList() {
        return list;
    }
}
