/*
 * Bundles a nested UserinfoBean with several strings, a boolean arg5 and an int live. The
 * constructor fixes everything except live, which reads 0 until setLive changes it.
 */
package com.brarofen.chatroom.bean.socket;

import java.io.Serializable;

public class GoOtherChatRoomBean implements Serializable {
    private int live;
    private UserinfoBean userinfo;
    private String arg1;
    private String getTypeid;
    private String temFleetUids;
    private String channel;
    private boolean arg5;
    private String temFleetUids6;

    /**
     * Takes seven arguments, five of them Strings (arg1, getTypeid, temFleetUids, channel,
     * temFleetUids6, in that order), so a swap among those five compiles silently.
     */
    public GoOtherChatRoomBean(UserinfoBean userinfo, String arg1, String getTypeid, String temFleetUids, String channel, boolean arg5, String temFleetUids6) {
        this.userinfo = userinfo;
        this.arg1 = arg1;
        this.getTypeid = getTypeid;
        this.temFleetUids = temFleetUids;
        this.channel = channel;
        this.arg5 = arg5;
        this.temFleetUids6 = temFleetUids6;
    }

    public void setLive(int live) {
        this.live = live;
    }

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
