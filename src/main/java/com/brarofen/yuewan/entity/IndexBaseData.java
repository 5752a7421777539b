package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.mGetIndexBaseData: the user shown on gifts.
 */
public class IndexBaseData {

    public UserInfo userinfo;

    public static class UserInfo {
        public int uid;
        public int playvip;
        public String avatar;
        public String nickname;
    }
}
