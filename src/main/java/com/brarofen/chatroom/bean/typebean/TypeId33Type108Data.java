package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;

public class TypeId33Type108Data implements Serializable {
    private int host_progress_uid;
    private int stage;
    private String song_info;
    private String report_interval;
    private int countdown;
    private int host_bgm_uid;
    private String host_bgm_channel_key;
    private String user_list;
    private int robot_uid;
    private String sub_channel;
    private String sub_channel_key;
    private int subscribe_num;

    public int getHost_progress_uid() {
        return host_progress_uid;
    }
    public int getStage() {
        return stage;
    }
    public String getSong_info() {
        return song_info;
    }
    public String getReport_interval() {
        return report_interval;
    }
    public int getCountdown() {
        return countdown;
    }
    public int getHost_bgm_uid() {
        return host_bgm_uid;
    }
    public String getHost_bgm_channel_key() {
        return host_bgm_channel_key;
    }
    public String getUser_list() {
        return user_list;
    }
    public int getRobot_uid() {
        return robot_uid;
    }
    public String getSub_channel() {
        return sub_channel;
    }
    public String getSub_channel_key() {
        return sub_channel_key;
    }
    public int getSubscribe_num() {
        return subscribe_num;
    }
}
