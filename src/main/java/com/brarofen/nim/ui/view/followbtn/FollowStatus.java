/*
 * Gson reads the server's string codes "0", "1" and "2" into these constants through the
 * SerializedName annotations.
 */
package com.brarofen.nim.ui.view.followbtn;

import com.google.gson.annotations.SerializedName;

/**
 * 对对方的关注状态；服务端以 0 未关注、1 已关注、2 回关（互相关注）给出
 */
public enum FollowStatus {
    @SerializedName("0")
    NO_FOLLOWED,
    @SerializedName("1")
    FOLLOWED,
    @SerializedName("2")
    FOLLOW_BACK
}
