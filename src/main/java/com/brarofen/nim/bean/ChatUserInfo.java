/*
 * uid and avatar have no getters, so only serialization reads them; code sees the nickname through
 * getName.
 */
package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * 用户资料（getUserInfo 的一项）：送礼等场合以 json 交给聊天室模块
 */
public class ChatUserInfo implements Serializable {
    private int uid;
    private String nickname;
    private String avatar;

    /**
     * 昵称
     */
    public String getName() {
        return nickname;
    }
}
