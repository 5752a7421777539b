/*
 * Bundles an arg0 string, a hostUid string and a nested UserinfoBean, all fixed by the
 * constructor. The nested class is Serializable too, so serializing the outer object can include
 * it.
 */
package com.brarofen.chatroom.bean.socket;

import java.io.Serializable;

public class ApplyGuestSeatMsgBean implements Serializable {
    private String arg0;
    private UserinfoBean msgBean;
    private String hostUid;

    public ApplyGuestSeatMsgBean(String arg0, UserinfoBean msgBean, String hostUid) {
        this.arg0 = arg0;
        this.msgBean = msgBean;
        this.hostUid = hostUid;
    }

    public static class UserinfoBean implements Serializable {
        private String teacher;
        private String nickname;
        private String nowTime;
        private String vipicon;
        private String medal;

        /**
         * Takes five strings in the order teacher, nickname, nowTime, vipicon, medal; because they
         * are all Strings, a swapped argument compiles without error.
         */
        public UserinfoBean(String teacher, String nickname, String nowTime, String vipicon, String medal) {
            this.teacher = teacher;
            this.nickname = nickname;
            this.nowTime = nowTime;
            this.vipicon = vipicon;
            this.medal = medal;
        }
    }
}
