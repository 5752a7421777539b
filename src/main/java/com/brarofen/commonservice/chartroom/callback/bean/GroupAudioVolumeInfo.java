package com.brarofen.commonservice.chartroom.callback.bean;

/**
 * The voice volume of one speaker in a group's voice channel.
 */
public class GroupAudioVolumeInfo {
    public int uid;
    public int volume;
    public int vad;
    public String channelId;

    public GroupAudioVolumeInfo(int uid, int volume, int vad, String channelId) {
        this.uid = uid;
        this.volume = volume;
        this.vad = vad;
        this.channelId = channelId;
    }

    public int getVolume() {
        return volume;
    }

}
