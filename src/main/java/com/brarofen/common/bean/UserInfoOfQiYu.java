/*
 * The six user fields of UserInfo plus desc, all Strings; with no constructor arguments and no
 * setters, the shown code only reads them.
 */
package com.brarofen.common.bean;

/**
 * 账号封禁查询的返回：被封禁用户的资料（给客服用）与提示文案
 */
public class UserInfoOfQiYu {
    private String uid;
    private String nickname;
    private String mobile;
    private String avatar;
    private String identity;
    private String vipStr;
    /**
     * desc holds the prompt text; the other six fields mirror UserInfo field by field.
     */
    private String desc;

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

    public String getDesc() {
        return desc;
    }
}
