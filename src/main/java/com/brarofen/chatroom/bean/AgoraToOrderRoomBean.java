/*
 * A message object that callers fill through setters. Only live, channel and gotypeid can be read
 * back here; account, userinfo, type, version and to have setters only.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class AgoraToOrderRoomBean implements Serializable {
    private int live;
    private UserinfoBean userinfo;
    private String account;
    private String channel;
    private String gotypeid;
    private String type;
    private String version;
    private String to;

    public int getLive() {
        return live;
    }
    public void setLive(int live) {
        this.live = live;
    }
    public void setUserinfo(UserinfoBean userinfo) {
        this.userinfo = userinfo;
    }
    public void setAccount(String account) {
        this.account = account;
    }
    public String getChannel() {
        return channel;
    }
    public void setChannel(String channel) {
        this.channel = channel;
    }
    public String getGotypeid() {
        return gotypeid;
    }
    public void setGotypeid(String gotypeid) {
        this.gotypeid = gotypeid;
    }
    public void setType(String type) {
        this.type = type;
    }
    public void setVersion(String version) {
        this.version = version;
    }
    public void setTo(String to) {
        this.to = to;
    }

    /**
     * Set once through its constructor, with no getters and no setters. All four values are plain
     * strings, nowTime included, so any time format is up to whoever builds it.
     */
    public static class UserinfoBean implements Serializable {
        private String nickname;
        private String getTeacher;
        private String vipicon;
        private String nowTime;

        public UserinfoBean(String nickname, String getTeacher, String vipicon, String nowTime) {
            this.nickname = nickname;
            this.getTeacher = getTeacher;
            this.vipicon = vipicon;
            this.nowTime = nowTime;
        }
    }
}
