/*
 * Holds a payload whose data is a nested text message with a sender nickname, a medal string and
 * content; every field is read only through getters and stays null until assigned.
 */
package com.brarofen.chatroom.bean.apptypeidbean;

import java.io.Serializable;

public class AppTypeid36Type157Bean implements Serializable {
    private SystemTextMsgBean data;

    public SystemTextMsgBean getData() {
        return data;
    }

    public static class SystemTextMsgBean implements Serializable {
        private String nickname;
        private String medal;
        private String content;

        public String getNickname() {
            return nickname;
        }

        public String getMedal() {
            return medal;
        }

        public String getContent() {
            return content;
        }
    }
}
