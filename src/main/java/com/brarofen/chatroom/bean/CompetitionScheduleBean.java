package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class CompetitionScheduleBean implements Serializable {
    private DefultBean defult;
    private int scheduleStatus;
    private String game;

    public DefultBean getDefult() {
        return defult;
    }
    public int getScheduleStatus() {
        return scheduleStatus;
    }
    public String getGame() {
        return game;
    }

    public static class DefultBean implements Serializable {
        private int narrator_uid;
        private List<String> url;

        public int getNarrator_uid() {
            return narrator_uid;
        }
        public List<String> getUrl() {
            return url;
        }
    }
}
