/*
 * Holds the state for one KTV song. It covers the stage, song and report interval; the original,
 * sound track and score switches as ints; the uids of the bgm host, bgm player and a robot; and
 * the channel keys. Its field names differ from TypeId33Type108Data for similar data, such as
 * bgm_host_uid against host_bgm_uid, so each key maps to one class only.
 */
package com.brarofen.chatroom.bean.typebean;

import com.brarofen.chatroom.bean.KtvMusicSong;

import java.io.Serializable;

public class TypeId33Type117KtvData implements Serializable {
    private int stage;
    private KtvMusicSong song_info;
    private int report_interval;
    /**
     * These switches are ints, not booleans, and the class does no checks on their values.
     */
    private int original_switch;
    private int sound_track_switch;
    private int score_switch;
    /**
     * bgm_host_uid and bgm_player_uid are separate fields, so the two uids can differ.
     */
    private int bgm_host_uid;
    private String bgm_host_channel_key;
    private int robot_uid;
    private String sub_channel;
    private String sub_channel_key;
    private int bgm_player_uid;

    public int getStage() {
        return stage;
    }
    public KtvMusicSong getSong_info() {
        return song_info;
    }
    public int getReport_interval() {
        return report_interval;
    }
    public int getOriginal_switch() {
        return original_switch;
    }
    public int getSound_track_switch() {
        return sound_track_switch;
    }
    public int getScore_switch() {
        return score_switch;
    }
    public int getBgm_host_uid() {
        return bgm_host_uid;
    }
    public String getBgm_host_channel_key() {
        return bgm_host_channel_key;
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
    public int getBgm_player_uid() {
        return bgm_player_uid;
    }
}
