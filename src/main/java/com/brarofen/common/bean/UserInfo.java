/*
 * An immutable, Serializable copy of six user fields, all Strings, set once in the constructor;
 * being Serializable it can travel in an Intent or Bundle.
 */
package com.brarofen.common.bean;

import java.io.Serializable;

/**
 * 用户资料：uid、昵称、手机号、头像、身份与 VIP 描述
 */
public class UserInfo implements Serializable {
    /**
     * uid is a String here, unlike the int uid of IsNewUserBean.DataBean and Login.UserDataBean.
     */
    private String uid;
    private String nickname;
    private String mobile;
    private String avatar;
    private String identity;
    private String vipStr;

    public UserInfo(String uid, String nickname, String mobile, String avatar, String identity, String vipStr) {
        this.uid = uid;
        this.nickname = nickname;
        this.mobile = mobile;
        this.avatar = avatar;
        this.identity = identity;
        this.vipStr = vipStr;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIdentity() {
        return identity;
    }

    public String getVipStr() {
        return vipStr;
    }
}
