/*
 * Holds the state for one song round. It covers the stage, song, countdown and report_interval;
 * the uids of the progress host, the bgm host and a robot; a bgm channel key; a sub_channel and
 * its key; the user list; and subscribe_num. It mirrors TypeId33Type117KtvData, but several fields
 * carry different names, such as host_bgm_uid here against bgm_host_uid there.
 */
package com.brarofen.chatroom.bean.typebean;

import com.brarofen.chatroom.bean.KtvChorusUserInfo;
import com.brarofen.chatroom.bean.KtvMusicSong;

import java.io.Serializable;
import java.util.ArrayList;

public class TypeId33Type108Data implements Serializable {
    private int host_progress_uid;
    private int stage;
    private KtvMusicSong song_info;
    private int report_interval;
    /**
     * countdown is a long while report_interval is an int, so arithmetic mixing the two widens to
     * long.
     */
    private long countdown;
    private int host_bgm_uid;
    private String host_bgm_channel_key;
    /**
     * The getter hands back this ArrayList itself, so caller edits change the bean's user list.
     */
    private ArrayList<KtvChorusUserInfo> user_list;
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
    public KtvMusicSong getSong_info() {
        return song_info;
    }
    public int getReport_interval() {
        return report_interval;
    }
    public long getCountdown() {
        return countdown;
    }
    public int getHost_bgm_uid() {
        return host_bgm_uid;
    }
    public String getHost_bgm_channel_key() {
        return host_bgm_channel_key;
    }
    public ArrayList<KtvChorusUserInfo> getUser_list() {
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
