/*
 * Read-only holder of one FollowStatus, filled only by parsing.
 */
package com.brarofen.nim.bean;

import com.brarofen.nim.ui.view.followbtn.FollowStatus;

import java.io.Serializable;

/**
 * 取消关注的结果：取关后对对方的关注状态
 */
public class CancelFollowResp implements Serializable {
    private FollowStatus followStatus;

    public FollowStatus getFollowStatus() {
        return followStatus;
    }
}
