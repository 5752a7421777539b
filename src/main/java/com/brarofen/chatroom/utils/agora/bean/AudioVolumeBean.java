/*
 * Holds one speaker's volume report as public fields, readable directly or through the uid and
 * volume accessors; vad and voicePitch have no accessors.
 */
package com.brarofen.chatroom.utils.agora.bean;

import java.io.Serializable;

/**
 * 一个说话人的音量：uid 为 0 表示本地用户
 */
public class AudioVolumeBean implements Serializable {
    public int uid;
    /**
     * 音量 0~255
     */
    public int volume;
    /**
     * 本地用户是否有人声（1 有，0 无）
     */
    public int vad;
    /**
     * 本地用户的人声音调（Hz）
     */
    public double voicePitch;

    public AudioVolumeBean() {
    }

    /**
     * voicePitch keeps its default 0.0 when this constructor or the empty one is used.
     */
    public AudioVolumeBean(int uid, int volume, int vad) {
        this.uid = uid;
        this.volume = volume;
        this.vad = vad;
    }

    public AudioVolumeBean(int uid, int volume, int vad, double voicePitch) {
        this(uid, volume, vad);
        this.voicePitch = voicePitch;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
