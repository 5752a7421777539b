package com.brarofen.chatroom.bean.apptypeidbean;

import java.io.Serializable;

public class AppTypeid36Type157Bean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }
    }

    public static class SystemTextMsgBean implements Serializable {
    }
}
