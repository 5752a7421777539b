/*
 * Describes a competition schedule made of three parts. One is a default entry with a narrator
 * uid, url, icon, title and subtitle. The others are an integer schedule status and a list of game
 * entries, each with an icon and a team name.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class CompetitionScheduleBean implements Serializable {
    private DefultBean defult;
    /**
     * Status code passed through as an int; nothing in this class maps its values to states.
     */
    private int scheduleStatus;
    /**
     * Per the GameBean comment, one entry for each team of the match now shown; it is null if the
     * response leaves it out.
     */
    private List<GameBean> game;

    public DefultBean getDefult() {
        return defult;
    }
    public int getScheduleStatus() {
        return scheduleStatus;
    }
    public List<GameBean> getGame() {
        return game;
    }

    /**
     * Read-only header data for the schedule; narrator_uid is a plain int user id next to the
     * display strings.
     */
    public static class DefultBean implements Serializable {
        private int narrator_uid;
        private String url;
        private String icon;
        private String title;
        private String sub_title;

        public String getIcon() {
            return icon;
        }
        public String getTitle() {
            return title;
        }
        public String getSub_title() {
            return sub_title;
        }

        public int getNarrator_uid() {
            return narrator_uid;
        }
        public String getUrl() {
            return url;
        }
    }

    /** One of the two teams of the match now shown. */
    public static class GameBean implements Serializable {
        private String icon;
        private String teamName;

        public String getIcon() {
            return icon;
        }
        public String getTeamName() {
            return teamName;
        }
    }
}
