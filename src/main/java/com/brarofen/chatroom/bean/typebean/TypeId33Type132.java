/*
 * Models a message with an integer typeid, type and cid header plus a DataBean payload. The
 * payload holds socket connection details (token, domain, port, channel and channel key) and team
 * or match state such as stage, countdowns, member limits and match mode and code. Header fields
 * are public and also have getters and setters, so direct field access and accessors reach the
 * same storage. Every payload field has a plain getter and setter with no checks, and nothing here
 * ties the outer cid to the one inside DataBean.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type132 implements Serializable {
    /**
     * Public field and accessors share one storage slot, so writing either way has the same
     * effect.
     */
    public int typeid;

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int cid;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    /**
     * Null until setData is called or something outside this class fills it, so payload reads need
     * a null check first.
     */
    public DataBean data;//真实数据

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int time; //持续时间
        private int event_pk_type;
        private String socketToken;
        private String socketDomain;
        /**
         * An int with no range check; an unset port reads as 0.
         */
        private int socketPort;
        private String channelKey;
        private String channel;
        /**
         * Separate from the outer message cid; the two can hold different values and no code here
         * keeps them in step.
         */
        public int cid;

        private int team_stage;
        /**
         * Reads false when never set.
         */
        private boolean show_match_button;
        /**
         * team_countdown and team_cd_countdown are longs that read 0 when never set; this class
         * fixes no unit for them.
         */
        private long team_countdown;
        private long team_cd_countdown;
        private String all_wheat_icon;
        private int max_member;
        private int min_member;
        private String match_mode;
        private String match_code;
        private String warband_room_title;
        private int limit_team;
        private int hide_qrcode;
        private String saibaoMatchId;

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public String getSocketToken() {
            return socketToken;
        }

        public void setSocketToken(String socketToken) {
            this.socketToken = socketToken;
        }

        public String getSocketDomain() {
            return socketDomain;
        }

        public void setSocketDomain(String socketDomain) {
            this.socketDomain = socketDomain;
        }

        public int getSocketPort() {
            return socketPort;
        }

        public void setSocketPort(int socketPort) {
            this.socketPort = socketPort;
        }

        public String getChannelKey() {
            return channelKey;
        }

        public void setChannelKey(String channelKey) {
            this.channelKey = channelKey;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public int getTeam_stage() {
            return team_stage;
        }

        public void setTeam_stage(int team_stage) {
            this.team_stage = team_stage;
        }

        public int getEvent_pk_type() {
            return event_pk_type;
        }

        public void setEvent_pk_type(int event_pk_type) {
            this.event_pk_type = event_pk_type;
        }

        public boolean isShow_match_button() {
            return show_match_button;
        }

        public void setShow_match_button(boolean show_match_button) {
            this.show_match_button = show_match_button;
        }

        public long getTeam_countdown() {
            return team_countdown;
        }

        public void setTeam_countdown(long team_countdown) {
            this.team_countdown = team_countdown;
        }

        public long getTeam_cd_countdown() {
            return team_cd_countdown;
        }

        public void setTeam_cd_countdown(long team_cd_countdown) {
            this.team_cd_countdown = team_cd_countdown;
        }

        public String getAll_wheat_icon() {
            return all_wheat_icon;
        }

        public void setAll_wheat_icon(String all_wheat_icon) {
            this.all_wheat_icon = all_wheat_icon;
        }

        public int getMax_member() {
            return max_member;
        }

        public void setMax_member(int max_member) {
            this.max_member = max_member;
        }

        public int getMin_member() {
            return min_member;
        }

        public void setMin_member(int min_member) {
            this.min_member = min_member;
        }

        public String getMatch_mode() {
            return match_mode;
        }

        public void setMatch_mode(String match_mode) {
            this.match_mode = match_mode;
        }

        public String getMatch_code() {
            return match_code;
        }

        public void setMatch_code(String match_code) {
            this.match_code = match_code;
        }

        /**
         * The accessor name differs from the field: getTitle and setTitle read and write
         * warband_room_title, so a mapper working from accessors sees a property named title while
         * one working from fields sees warband_room_title.
         */
        public String getTitle() {
            return warband_room_title;
        }

        public void setTitle(String title) {
            this.warband_room_title = title;
        }

        public int getLimit_team() {
            return limit_team;
        }

        public void setLimit_team(int limit_team) {
            this.limit_team = limit_team;
        }

        /**
         * Stored as an int rather than a boolean and returned unchanged, so callers choose how to
         * treat each value; it is 0 when never set.
         */
        public int getHide_qrcode() {
            return hide_qrcode;
        }

        public void setHide_qrcode(int hide_qrcode) {
            this.hide_qrcode = hide_qrcode;
        }

        public String getSaibaoMatchId() {
            return saibaoMatchId;
        }

        public void setSaibaoMatchId(String saibaoMatchId) {
            this.saibaoMatchId = saibaoMatchId;
        }
    }
}
