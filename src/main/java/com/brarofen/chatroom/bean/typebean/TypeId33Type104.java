/*
 * Wraps one data object whose DataBean extends TypeId33Type104Data. A single instance therefore
 * carries the inherited invite_id and teammate_info alongside its own fields. Its own fields are
 * mark, stage, group_list and the title, intro, countdown, text, word list, team, channel and user
 * fields.
 */
package com.brarofen.chatroom.bean.typebean;

import com.brarofen.chatroom.bean.activityroom.ActivitySpeedBaseData;

import java.io.Serializable;
import java.util.List;

public class TypeId33Type104 implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Inherits Serializable and the invite_id and teammate_info getters from TypeId33Type104Data,
     * so callers read those through the same object.
     */
    public static class DataBean extends TypeId33Type104Data {
        private String mark;
        private int stage;
        private List<ChannelGroup> group_list;
        // The speed activity's pushes (Type48SeatView.updateViewInfo).
        private String title;
        private String intro;
        private int countdown;
        private String text;
        private List<String> word_list;
        /**
         * next_word_index is an int and reads 0 when unfilled, the same as a real index of 0.
         */
        private int next_word_index;
        private int team_id;
        /**
         * sub_channel and channel_key start as empty strings, so a fresh instance returns ""
         * rather than null, unless something later assigns null over them.
         */
        private String sub_channel = "";
        private String channel_key = "";
        private ActivitySpeedBaseData.GameUserInfo user_info;
        /**
         * friend_uid_list has no initial value and reads null when unfilled, unlike the two
         * channel strings above.
         */
        private List<Integer> friend_uid_list;

        public String getTitle() { return title; }
        public String getIntro() { return intro; }
        public int getCountdown() { return countdown; }
        public String getText() { return text; }
        public List<String> getWord_list() { return word_list; }
        public int getNext_word_index() { return next_word_index; }
        public int getTeam_id() { return team_id; }
        public String getSub_channel() { return sub_channel; }
        public String getChannel_key() { return channel_key; }
        public ActivitySpeedBaseData.GameUserInfo getUser_info() { return user_info; }
        public List<Integer> getFriend_uid_list() { return friend_uid_list; }

        public String getMark() {
            return mark;
        }
        public int getStage() {
            return stage;
        }
        public List<ChannelGroup> getGroup_list() {
            return group_list;
        }
    }
}
