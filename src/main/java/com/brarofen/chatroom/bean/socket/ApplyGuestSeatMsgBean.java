package com.brarofen.chatroom.bean.socket;

import java.io.Serializable;

public class ApplyGuestSeatMsgBean implements Serializable {
    private String arg0;
    private String msgBean;
    private String hostUid;

    public ApplyGuestSeatMsgBean(String arg0, String msgBean, String hostUid) {
        this.arg0 = arg0;
        this.msgBean = msgBean;
        this.hostUid = hostUid;
    }

    public static class UserinfoBean implements Serializable {
        private String teacher;
        private String nickname;
        private int nowTime;
        private String vipicon;
        private String medal;

        public UserinfoBean(String teacher, String nickname, int nowTime, String vipicon, String medal) {
            this.teacher = teacher;
            this.nickname = nickname;
            this.nowTime = nowTime;
            this.vipicon = vipicon;
            this.medal = medal;
        }
    }
}
