package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class LoginMessage implements Serializable {
    private int arg0;
    private int uid;
    private int time;
    private String socketToken;
    private int arg4;
    private String statistics;

    public LoginMessage(int arg0, int uid, int time, String socketToken, int arg4, String statistics) {
        this.arg0 = arg0;
        this.uid = uid;
        this.time = time;
        this.socketToken = socketToken;
        this.arg4 = arg4;
        this.statistics = statistics;
    }

    public static class DataStatistics implements Serializable {
        private String mac;
        private String platform;
        private String systemModel;
        private String systemVersion;
        private String versionName;
        private String uMChannelCode;
        private int sessionId;

        public DataStatistics(String mac, String platform, String systemModel, String systemVersion, String versionName, String uMChannelCode, int sessionId) {
            this.mac = mac;
            this.platform = platform;
            this.systemModel = systemModel;
            this.systemVersion = systemVersion;
            this.versionName = versionName;
            this.uMChannelCode = uMChannelCode;
            this.sessionId = sessionId;
        }
    }
}
