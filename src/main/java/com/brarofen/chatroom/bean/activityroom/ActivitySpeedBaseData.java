/*
 * Read-only state of one speed round: title, intro, text, a countdown and a stage number, plus a
 * TeamInfo and a WordData. TeamInfo holds two GameUserInfo records, a type that
 * SpeedContestantsData also uses, so a change to GameUserInfo affects both. No class here has
 * setters, so values arrive only through reflection or deserialization.
 */
package com.brarofen.chatroom.bean.activityroom;

import java.io.Serializable;
import java.util.List;

/** Base data of the speed (读词) activity room: stage texts, the user's team and the word list. */
public class ActivitySpeedBaseData implements Serializable {
    private String title;
    private String intro;
    private int countdown;
    private String text;
    private int stage;
    private TeamInfo team_info;
    private WordData word_data;

    public String getTitle() { return title; }
    public String getIntro() { return intro; }
    public int getCountdown() { return countdown; }
    public String getText() { return text; }
    public int getStage() { return stage; }
    public TeamInfo getTeam_info() { return team_info; }
    public WordData getWord_data() { return word_data; }

    public static class TeamInfo implements Serializable {
        private int team_id;
        /**
         * Starts as an empty string, so getSub_channel returns a non-null value when nothing
         * overwrites it.
         */
        private String sub_channel = "";
        private GameUserInfo user_info;
        private GameUserInfo teammate_info;

        public int getTeam_id() { return team_id; }
        public String getSub_channel() { return sub_channel; }
        public GameUserInfo getUser_info() { return user_info; }
        public GameUserInfo getTeammate_info() { return teammate_info; }
    }

    /** One player of a team: uid, profile and the key for the team's sub channel. */
    public static class GameUserInfo implements Serializable {
        private int uid;
        private String nickname;
        private String avatar;
        /**
         * Like sub_channel, this starts empty rather than null.
         */
        private String channel_key = "";

        public int getUid() { return uid; }
        public String getNickname() { return nickname; }
        public String getAvatar() { return avatar; }
        public String getChannel_key() { return channel_key; }
    }

    public static class WordData implements Serializable {
        private List<String> word_list;
        /**
         * If this is used to index word_list, nothing here checks it against the list's size: with
         * three words, index 3 would throw IndexOutOfBoundsException from get, so bound it first.
         */
        private int now_word_index;
        private int word_countdown;

        public List<String> getWord_list() { return word_list; }
        public int getNow_word_index() { return now_word_index; }
        public int getWord_countdown() { return word_countdown; }
    }
}
